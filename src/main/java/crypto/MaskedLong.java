/*
 * Immutable long stored as value plus a per-instance random long salt from
 * XorShiftRandom.nextLong. getValue subtracts the salt, and long wraparound cancels, so every
 * value round-trips. Equality, ordering, hashing and toString all use the unmasked value.
 */
package crypto;

import dk.lantevik.airattack.game.XorShiftRandom;

public final class MaskedLong implements Comparable {
    private final long bits;
    private final long salt = (new XorShiftRandom()).nextLong();
    /**
     * Shared constant instances; each still has its own salt.
     */
    public static final MaskedLong ZERO = new MaskedLong(0L);
    public static final MaskedLong ONE = new MaskedLong(1L);
    public static final MaskedLong MINUS_ONE = new MaskedLong(-1L);

    public MaskedLong() {
        this(0L);
    }

    public MaskedLong(long initial) {
        this.bits = initial + this.salt;
    }

    public MaskedLong(MaskedLong other) {
        this(other.getValue());
    }

    public long getValue() {
        return this.bits - this.salt;
    }

    public int hashCode() {
        byte base = 31;
        long sum = (long)base + this.getValue();
        // Only the low 32 bits of 31 plus the value are kept, so values 2^32 apart, e.g. 0 and
        // 4294967296, share a hash.
        int result = (int)sum;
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
            MaskedLong other = (MaskedLong)obj;
            return this.getValue() == other.getValue();
        }
    }

    public String toString() {
        return Long.toString(this.getValue());
    }

    public int compareWith(MaskedLong other) {
        long mine = this.getValue();
        long theirs = other.getValue();
        // Direct comparison rather than subtraction keeps the sign right near Long.MIN_VALUE and
        // Long.MAX_VALUE.
        return mine > theirs?1:(mine < theirs?-1:0);
    }

    public int compareTo(Object other) {
        return this.compareWith((MaskedLong)other);
    }
}
