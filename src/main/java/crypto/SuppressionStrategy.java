package crypto;

/**
 * Abstract base for ways of attaching a suppressed throwable to a main throwable; the
 * package-private constructor keeps subclasses inside this package.
 */
public abstract class SuppressionStrategy {
    private static final Throwable[] EMPTY_THROWABLES = new Throwable[0];

    SuppressionStrategy() {
    }

    public abstract void addSuppressed(Throwable mainThrowable, Throwable suppressedThrowable);
}
