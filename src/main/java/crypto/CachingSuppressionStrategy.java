/*
 * Records suppressed throwables in a per-instance cache keyed by the identity of the main
 * throwable, not on the throwable itself.
 */
package crypto;

public final class CachingSuppressionStrategy extends SuppressionStrategy {
    private final SuppressedExceptionCache cache = new SuppressedExceptionCache();

    public CachingSuppressionStrategy() {
    }

    @Override
    public final void addSuppressed(Throwable mainThrowable, Throwable suppressedThrowable) {
        // Self-suppression is tested before null, so passing null for both arguments throws
        // IllegalArgumentException rather than NullPointerException.
        if(suppressedThrowable == mainThrowable) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressedThrowable);
        } else if(suppressedThrowable == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        } else {
            this.cache.getSuppressedList(mainThrowable, true).add(suppressedThrowable);
        }
    }
}
