/*
 * Replaces the generator in java.util.Random with xorshift steps over two separate states. Every
 * int-based method, including next and the inherited methods that call it, advances the 32-bit
 * intSeed, while nextLong and nextDouble advance the 64-bit longSeed. Both states come from the
 * one constructor seed, so equal seeds replay equal sequences.
 */
package dk.lantevik.airattack.game;

import java.util.Random;

public class XorShiftRandom extends Random {
	private static final long serialVersionUID = 1L;
	/**
	 * Shared by callers that need no sequence of their own.
	 */
	public static final XorShiftRandom INSTANCE = new XorShiftRandom();
    public XorShiftRandom(){this(seedFromNanoTime());}
    
    private static long seedFromNanoTime(){
        return System.nanoTime();
    }
   
    public XorShiftRandom(long seed){
        super(seed);
        if (seed == 0) throw new java.lang.IllegalArgumentException("Seed zero not allowed");
        // The int state takes only the low 32 bits of the seed.
        this.longSeed = seed;
        this.intSeed = (int) seed;
    }
    @Override
    protected int next(int nbits) {
    	int x = intSeed;
        x ^= (x << 13);
        x ^= (x >>> 7);
        intSeed = (x ^= (x << 17));
        // Keeps only the low nbits, so next(8) yields 0 to 255.
        return (int) (((long)x) & ((1L << nbits) -1));
    }
    @Override
    public int nextInt(){
     int x = intSeed;
        x ^= (x << 13);
        x ^= (x >>> 7);
        return (intSeed = (x ^= (x << 17)));
    }	
    @Override
    public long nextLong(){
    	long x = longSeed;
        x ^= (x << 21);
        x ^= (x >>> 35);
        return (longSeed = (x ^= (x << 4)));
    }	
	 @Override
	 public int nextInt(int n) {
	        if (n <= 0)
	            throw new IllegalArgumentException("n must be positive");

	        int x = intSeed;
	        x ^= (x << 13);
	        x ^= (x >>> 7);
	        x ^= (x << 17);
	        this.intSeed = x;
	        // (n & -n) == n holds only for powers of two, e.g. 8 & -8 is 8 while 12 & -12 is 4.
	        if ((n & -n) == n) {
	            // power of two: fold the 32 bits of x into log2(n) bits
	            int result = 0;
	            if (n == 1)
	                return 0;
	            // These tests add up log2(n): n = 8 fails the first three and passes the 0xCC and
	            // 0xAA masks, giving shift 3.
	            int shift = (n & ~0xFFFF) != 0 ? 16 : 0;
	            if ((n & ~0xFF00FF) != 0) shift += 8;
	            if ((n & 0xF0F0F0F0) != 0) shift += 4;
	            if ((n & 0xCCCCCCCC) != 0) shift += 2;
	            if ((n & 0xAAAAAAAA) != 0) shift++;
	            int mask = n - 1;
	            // For n = 65536 the shift is 16 and both halves of x are folded; for n = 8 ten
	            // 3-bit chunks are XORed and the top two bits go unused.
	            for (int remaining = 32; remaining >= shift; remaining -= shift) {
	                result ^= x & mask;
	                x >>>= shift;
	            }
	            return result;
	        }

	        // Clearing the sign bit keeps the remainder in 0 to n-1, e.g. a masked value of 25
	        // with n = 10 gives 5.
	        return (x & 0x7fffffff) % n;
	    }	
	 
    /**
     * @see java.util.Random#nextFloat()
     */
    @Override
    public float nextFloat() 
    {
    	int x = intSeed;
        x ^= (x << 13);
        x ^= (x >>> 7);
        intSeed = (x ^= (x << 17));
 
        // can never be 1.0: at most (2^24 - 1) / 2^24
        return ((float)((x & 0xFFFFFFL)))/16777216.0f;
    }
    
    /**
     * @see java.util.Random#nextDouble()
     */
    @Override
    public double nextDouble() 
    {
        long x = longSeed;
        x ^= (x << 21); 
        x ^= (x >>> 35);
        longSeed = (x ^= (x << 4)); 
 
        // can never be 1.0: at most (2^53 - 1) / 2^53
        return (double)(x & 0x1FFFFFFFFFFFFFL) / (double)(1L << 53);
    }
    
    private int intSeed;
    private long longSeed;
}
