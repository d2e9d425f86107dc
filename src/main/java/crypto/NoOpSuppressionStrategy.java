package crypto;

/**
 * Suppression strategy whose addSuppressed does nothing, so suppressed throwables are dropped.
 */
public final class NoOpSuppressionStrategy extends SuppressionStrategy {

    public NoOpSuppressionStrategy() {
    }

    @Override
    public final void addSuppressed(Throwable mainThrowable, Throwable suppressedThrowable) {

    }
}
