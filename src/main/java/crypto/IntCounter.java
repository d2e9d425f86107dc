/*
 * Holds an int only in encoded form, as the value times a random negative multiplier plus a random
 * offset. Both are drawn again on every write, and every accessor except equals is synchronized.
 */
package crypto;

import java.util.Random;

public final class IntCounter {
    private final Random random = new Random(System.nanoTime());
    private long encoded;
    private int multiplier;
    private int offset;

    public IntCounter() {
        setValue(0);
    }

    public IntCounter(int x) {
        setValue(x);
    }

    public IntCounter(IntCounter other) {
        setValue(other.getValue());
    }

    public synchronized void setValue(int value) {
        // multiplier lies between -20001 and -10002, so it is never zero. With multiplier -15000
        // and offset 300, value 5 is stored as -74700 and decodes as (-74700 - 300) / -15000 = 5.
        multiplier = (random.nextInt(10000) - 20001);
        offset = random.nextInt(10000);
        // The long product keeps any int value times the multiplier from overflowing.
        encoded = (long)multiplier * value +  offset;
    }

    public synchronized int getValue() {
        return (int) ((encoded - offset) / multiplier);
    }

    public synchronized void increment() {
        setValue(getValue() + 1);
    }

    @Override
    public synchronized int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + getValue();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        IntCounter that = (IntCounter) o;
        return getValue() == that.getValue();
    }
}
