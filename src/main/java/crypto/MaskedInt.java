/*
 * Immutable int stored as value plus a per-instance random salt from XorShiftRandom. getValue
 * subtracts the salt, and wraparound on both operations cancels, so every int, including the
 * extremes, comes back unchanged. plus never changes the receiver; it returns a new instance with
 * a fresh salt.
 */
package crypto;

import dk.lantevik.airattack.game.XorShiftRandom;

public final class MaskedInt implements Comparable {
    private final int bits;
    /**
     * Set before the constructor body, so bits always combines the value with this instance's own
     * salt.
     */
    private final int salt = (new XorShiftRandom()).nextInt();
    public static final MaskedInt ZERO = new MaskedInt(0);
    public static final MaskedInt ONE = new MaskedInt(1);
    public static final MaskedInt MINUS_ONE = new MaskedInt(-1);

    public MaskedInt() {
        this(0);
    }

    public MaskedInt(int initial) {
        this.bits = initial + this.salt;
    }

    public MaskedInt(MaskedInt other) {
        this(other.getValue());
    }

    public int getValue() {
        return this.bits - this.salt;
    }

    public MaskedInt plus(int amount) {
        // The sum wraps on overflow, e.g. Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
        return new MaskedInt(this.getValue() + amount);
    }

    public int hashCode() {
        byte base = 31;
        // Computes 31 plus the value, wrapping on overflow; equal values always give equal hashes.
        int result = base + this.getValue();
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
            MaskedInt other = (MaskedInt)obj;
            return this.getValue() == other.getValue();
        }
    }

    public String toString() {
        return Integer.toString(this.getValue());
    }

    public int compareWith(MaskedInt other) {
        int mine = this.getValue();
        int theirs = other.getValue();
        // Direct comparison avoids the overflow a subtraction would hit, e.g. comparing
        // Integer.MIN_VALUE with 1.
        return mine > theirs?1:(mine < theirs?-1:0);
    }

    public int compareTo(Object other) {
        return this.compareWith((MaskedInt)other);
    }
}
