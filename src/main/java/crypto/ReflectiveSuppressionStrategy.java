package crypto;

/**
 * Suppression strategy that passes each main and suppressed pair to ErrorReporter.addSuppressed
 * without checking them itself.
 */
public final class ReflectiveSuppressionStrategy extends SuppressionStrategy {

    public ReflectiveSuppressionStrategy() {
    }

    @Override
    public final void addSuppressed(Throwable mainThrowable, Throwable suppressedThrowable) {
        ErrorReporter.addSuppressed(mainThrowable, suppressedThrowable);
    }
}
