/*
 * Replaces Random's generator with 624 words of state that are all regenerated once used up; every
 * inherited Random method draws its bits from next.
 */
package dk.lantevik.util;

import java.util.Random;

/**
 * Mersenne Twister (MT19937) random number generator.
 */
public class MersenneTwisterRandom extends Random {
	private static final long serialVersionUID = 1L;
	private static final int N = 624;
	private static final int M = 397;

	/**
	 * No initializers: Random's constructor calls setSeed, which fills these, and an initializer
	 * would overwrite them afterward.
	 */
	private int[] mt;
	private int mti;

	public MersenneTwisterRandom(long seed) {
		super(seed);
	}

	@Override
	public synchronized void setSeed(long seed) {
		super.setSeed(seed);
		mt = new int[N];
		mt[0] = (int) (seed ^ (seed >>> 32));
		// Ends with mti at N, so the first next call regenerates the state.
		for (mti = 1; mti < N; mti++) {
			mt[mti] = 1812433253 * (mt[mti - 1] ^ (mt[mti - 1] >>> 30)) + mti;
		}
	}

	@Override
	protected synchronized int next(int bits) {
		if (mti >= N) {
			for (int k = 0; k < N; k++) {
				int y = (mt[k] & 0x80000000) | (mt[(k + 1) % N] & 0x7fffffff);
				mt[k] = mt[(k + M) % N] ^ (y >>> 1) ^ ((y & 1) != 0 ? 0x9908b0df : 0);
			}
			mti = 0;
		}
		int y = mt[mti++];
		y ^= (y >>> 11);
		y ^= (y << 7) & 0x9d2c5680;
		y ^= (y << 15) & 0xefc60000;
		y ^= (y >>> 18);
		return y >>> (32 - bits);
	}
}
