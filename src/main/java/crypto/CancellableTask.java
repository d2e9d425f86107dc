package crypto;

/**
 * A task which can be cancelled.
 */
public abstract class CancellableTask<Params, Progress, Result>
        extends SimplerAsyncTask<Params, Result> {

    /**
     * Tracks whether or not the task was cancelled.
     */
    private volatile boolean cancelled;

    /** Cancels the task. */
    public final void cancel() {
        cancelled = true;
    }

    @Override
    protected final void onPostExecute(Result result) {
        if (!cancelled) {
            onResult(result);
        }
        onFinished(result);
    }

    /**
     * Called after {@link #onPostExecute}, whether or not the task was cancelled.
     */
    protected void onFinished(Result result) {}

    /**
     * Called from {@link #onPostExecute} only if the task was not cancelled.
     */
    protected abstract void onResult(Result result);
}
