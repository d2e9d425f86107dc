package crypto;

/**
 * Sums the string hashes of every frame of each throwable in the cause chain and multiplies by 3
 * after each level; int overflow wraps.
 */
public class ThrowableHasher {
	/**
	 * One frame hashing to h with no cause gives 3h, and adding a cause frame c gives (3h + c) *
	 * 3.
	 */
	public static int hashThrowable(Throwable throwable) {
		int hash = 0;
		Throwable thrw = throwable;
		do {
			StackTraceElement[] stackTrace = thrw.getStackTrace();
			for (int i = 0; i < stackTrace.length; i++) {
				hash += stackTrace[i].toString().hashCode();
			}
			thrw = thrw.getCause();
			hash *= 3;
		} while (thrw != null);
		return hash;
	}
}
