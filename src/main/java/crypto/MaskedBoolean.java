/*
 * Immutable boolean held as 1 or 0 plus a per-instance random salt from XorShiftRandom, so two
 * instances holding the same value usually store different ints. getValue subtracts the salt and
 * compares with 1, and equality, hashing, ordering and toString all go through getValue rather
 * than the stored int.
 */
package crypto;

import dk.lantevik.airattack.game.XorShiftRandom;

public final class MaskedBoolean implements Comparable {
    private final int value;
    /**
     * Field initializers run before the constructor body, so salt is set before the constructor
     * adds it to value.
     */
    private final int salt = (new XorShiftRandom()).nextInt();
    /**
     * TRUE and FALSE are built during class initialization, each with its own salt.
     */
    public static final MaskedBoolean TRUE = new MaskedBoolean(true);
    public static final MaskedBoolean FALSE = new MaskedBoolean(false);

    public MaskedBoolean() {
        this(false);
    }

    public MaskedBoolean(boolean initial) {
        this.value = (initial?1:0) + this.salt;
    }

    public MaskedBoolean(MaskedBoolean other) {
        this(other.getValue());
    }

    public boolean getValue() {
        // Overflow in the earlier addition wraps and this subtraction undoes it, so any salt
        // yields exactly 1 or 0.
        return this.value - this.salt == 1;
    }

    public int hashCode() {
        byte base = 5;
        // Gives 6 for true and 5 for false, so equal values share a hash.
        int result = base + (this.getValue()?1:0);
        return result;
    }

    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(obj == null) {
            return false;
        } else if(this.getClass() != obj.getClass()) {
            return false;
        } else {
            MaskedBoolean other = (MaskedBoolean)obj;
            return this.getValue() == other.getValue();
        }
    }

    public String toString() {
        return "" + this.getValue();
    }

    public int compareWith(MaskedBoolean other) {
        // false sorts before true: -1 for (false, true), 0 when equal, 1 for (true, false).
        return !this.getValue() && other.getValue()?-1:(this.getValue() == other.getValue()?0:1);
    }

    public int compareTo(Object other) {
        return this.compareWith((MaskedBoolean)other);
    }
}
