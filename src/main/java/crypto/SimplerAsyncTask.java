package crypto;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.SystemClock;

import dk.lantevik.androidapi11.AsyncTaskSdk11;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Wrapper around AsyncTask that remembers the activity it was started from.
 * The result is not delivered to onPostExecute when that activity is
 * finishing, and it is sent to the UI thread when the callback arrives on
 * another thread.
 */
public abstract class SimplerAsyncTask<Params, Result> {

  /**
   * Task start and progress logging is switched on together with the crash reporting gate.
   */
  final static boolean loggingEnabled = Logger.crashlyticsGate;
  /**
   * Only debug builds measure how long a task waited before a worker thread picked it up.
   */
  final static boolean threadStarvationCheck = DeviceInfo.getInstance().debug;

  /**
   * Each wrapper owns exactly one worker, so it can be executed only once, as AsyncTask allows.
   */
  AsyncTaskWorker asyncTask = new AsyncTaskWorker(this);
  /**
   * Taken when the wrapper is constructed, not when it is executed, so the measured delay includes
   * any time before execute was called.
   */
  final long startTimeMillis = SystemClock.uptimeMillis();
  Activity activity;
  boolean hasActivity;
  String taskName;

  public SimplerAsyncTask() {
  }

  /**
   * Runs the task on the network executor, bound to the given activity.
   */
  public final void executeOnNetwork(Activity activity, Params... params) {
    runOnNetworkExecutor(activity, params);
  }

  /**
   * Without an activity the result is always delivered, since there is nothing whose finishing
   * could suppress it.
   */
  public final void executeOnNetworkDetached( Params... params) {
    runOnNetworkExecutor(null, params);
  }

  

  protected void onCancelled() {
  }

  private final void runOnNetworkExecutor(Activity activity, Params... params) {
    // Binding to an activity that is already finishing would drop the result, so debug builds flag
    // it.
    DebugAsserts.assertTrue(activity == null || !activity.isFinishing());
    if (loggingEnabled) {
      logExecutorStats((ThreadPoolExecutor) AsyncTaskSdk11.networkExecutor);
    }
    // The activity must be stored before the task is queued, because the worker reads it on
    // completion.
    setActivity(activity);
    AsyncTaskSdk11.executeOnExecutor(asyncTask, AsyncTaskSdk11.networkExecutor, params);
  }

  /**
   * Runs the task on the computation executor, bound to the given activity.
   */
  public final void executeOnComputation(Activity activity, Params... params) {
    runOnComputationExecutor(activity, params);
  }

  private final void runOnComputationExecutor(Activity activity, Params... params) {
    DebugAsserts.assertTrue(activity == null || !activity.isFinishing());
    if (loggingEnabled) {
      logExecutorStats((ThreadPoolExecutor) AsyncTaskSdk11.computationExecutor);
    }
    setActivity(activity);
    AsyncTaskSdk11.executeOnExecutor(asyncTask, AsyncTaskSdk11.computationExecutor, params);
  }

  /**
   * A null executor is ignored so logging never throws.
   */
  private static void logExecutorStats(ThreadPoolExecutor executor) {
    if (executor != null) {
      Logger.warn("PriveMex", "AsyncTask: " + executor + ",active" + executor.getActiveCount()
          + ",completed" + executor.getCompletedTaskCount() + ",core" + executor.getCorePoolSize()
          + ",largest" + executor.getLargestPoolSize() + ",max" + executor.getMaximumPoolSize()
          + ",pool" + executor.getPoolSize() + ",taskCount" + executor.getTaskCount());
    }
  }

  /**
   * Runs the given runnable on the network executor.
   */
  public static final void postOnNetwork(Runnable runnable) {
    if (loggingEnabled) {
      logExecutorStats((ThreadPoolExecutor) AsyncTaskSdk11.networkExecutor);
    }
    AsyncTaskSdk11.executeOnExecutor(AsyncTaskSdk11.networkExecutor, runnable);
  }

  protected abstract Result doInBackground(Params... params);

  protected void onPostExecute(Result result) {
  }

  protected void onPreExecute() {
  }

  /**
   * Shared across all tasks and used to reach the UI thread when a completion callback arrives
   * elsewhere.
   */
  static Activity foregroundActivity;

  /**
   * The first live activity wins; a different one replaces it only after it is finishing or gone.
   */
  public static void setForegroundActivity(Activity activity) {
    if (activity != null
        && (foregroundActivity == null || foregroundActivity.isFinishing())) {
      foregroundActivity = activity;
    }

  }

  private void setActivity(Activity activity) {
    this.activity = activity;
    setForegroundActivity(activity);
    // Kept as a separate flag so postResult checks finishing only for activity-bound tasks.
    this.hasActivity = activity != null;
  }

  public final void cancel(boolean mayInterruptIfRunning) {
    asyncTask.cancel(mayInterruptIfRunning);
  }

  public final boolean isCancelled() {
    return asyncTask.isCancelled();
  }

  /**
   * Blocks the calling thread until doInBackground has returned or thrown.
   */
  @SuppressWarnings("unchecked")
  public final Result getResult() throws InterruptedException, ExecutionException {
    return (Result) asyncTask.get();
  }

  public boolean isFinished() {
    return asyncTask.getStatus() == AsyncTask.Status.FINISHED;
  }
}
