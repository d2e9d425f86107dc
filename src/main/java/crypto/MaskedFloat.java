/*
 * Immutable float stored as its floatToIntBits pattern plus a per-instance random int salt.
 * getValue subtracts the salt and converts the bits back, so the value, including -0.0,
 * round-trips exactly; equality, hashing, ordering and toString all work on that unmasked float.
 */
package crypto;

import dk.lantevik.airattack.game.XorShiftRandom;

public final class MaskedFloat implements Comparable {
    private final int bits;
    /**
     * Initialized before the constructor body runs, so it is ready when the constructor adds it to
     * bits.
     */
    private final int salt = (new XorShiftRandom()).nextInt();
    public static final MaskedFloat ZERO = new MaskedFloat(0.0F);

    public MaskedFloat() {
        this(0.0F);
    }

    public MaskedFloat(float initial) {
        // Integer overflow in this sum wraps and the subtraction in getValue undoes it.
        this.bits = Float.floatToIntBits(initial) + this.salt;
    }

    public MaskedFloat(MaskedFloat other) {
        this(other.getValue());
    }

    public float getValue() {
        return Float.intBitsToFloat(this.bits - this.salt);
    }

    public int hashCode() {
        byte base = 31;
        int result = base + Float.floatToIntBits(this.getValue());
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
            MaskedFloat other = (MaskedFloat)obj;
            // Comparison uses float ==, so NaN never equals NaN here unless both references are
            // the same object, and 0.0 equals -0.0.
            return this.getValue() == other.getValue();
        }
    }

    public String toString() {
        return "" + this.getValue();
    }

    public int compareWith(MaskedFloat other) {
        // Float.compare orders -0.0 below 0.0 and NaN above every other value.
        return Float.compare(this.getValue(), other.getValue());
    }

    public int compareTo(Object other) {
        return this.compareWith((MaskedFloat)other);
    }
}
