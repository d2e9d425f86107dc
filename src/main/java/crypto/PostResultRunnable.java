/*
 * Runs an AsyncTaskWorker's postResult with a stored result. Off the UI thread it first reports an
 * exception through CrashHandler, using the label, but still delivers the result.
 */
package crypto;

class PostResultRunnable implements Runnable {
  final AsyncTaskWorker worker;
  final String label;
  final Object result;

  PostResultRunnable(AsyncTaskWorker worker, String label, Object result) {
    this.worker = worker;
    this.label = label;
    this.result = result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void run() {
    if (ThreadChecks.isOnUiThread() == false) {
      CrashHandler.handleCaught(new IllegalStateException("BAD STILL Not UI thread: "
          + Thread.currentThread().getName() + label + ", running class: "
          + worker.owner.getClass().getName()));
    }
    worker.postResult(result);
  }
}
