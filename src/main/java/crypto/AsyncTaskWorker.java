package crypto;

import android.os.AsyncTask;
import android.os.SystemClock;

class AsyncTaskWorker extends AsyncTask<Object, Object, Object> {

  final SimplerAsyncTask owner;

  AsyncTaskWorker(SimplerAsyncTask owner) {
    this.owner = owner;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected Object doInBackground(Object... params) {
    if (SimplerAsyncTask.threadStarvationCheck) {
      /*
       * Assuming we have a schedule that starves the system, this will
       * kick in. We are postponed > 5 seconds till we get executed.
       */
      long scheduleDiff = SystemClock.uptimeMillis() - owner.startTimeMillis;
      // A delay above 5000 ms is logged as a hint that the pool has no free threads.
      if (scheduleDiff > 5000) {
        Logger.warn("PriveMex", "ThreadPool exhausted? Took "
            + (SystemClock.uptimeMillis() - owner.startTimeMillis)
            + "ms to start background thread, are we low on free threads?");
      }
    }
    String taskName = (owner.taskName != null) ? owner.taskName : "";
    if (SimplerAsyncTask.loggingEnabled) {
      Logger.info("PriveMex",
          "AsyncTask" + " '" + taskName + "', " + getClass().getName() + " Executing on thread: "
              + Thread.currentThread().getName() + ":" + Thread.currentThread().getId());
    }
    return owner.doInBackground(params);
  }

  @Override
  protected void onPostExecute(Object result) {
    String taskName = (owner.taskName != null) ? owner.taskName : "";
    if (DeviceInfo.getInstance().debug) {
      Logger.warn("PriveMex", "SimplerAsyncTask.onPostExecute " + taskName);
    }
    // Release builds on SDK 13 and newer trust that the callback is on the UI thread; everything
    // else checks.
    boolean hasActivity = (DeviceInfo.getInstance().debug == false && SdkVersion.sdkInt >= 13)
        || ThreadChecks.isOnUiThread();

    if (hasActivity) {
      postResult(result);
    } else {
      String label = ", Running on wrong thread";
      if (owner.activity != null) {
        label = ", Sending to UI-thread";
      }
      Logger.logObject(owner, "onPostExecute - " + label);
      // Without a foreground activity there is no way to reach the UI thread, so the result is
      // delivered inline.
      if (SimplerAsyncTask.foregroundActivity != null) {
        SimplerAsyncTask.foregroundActivity.runOnUiThread(new PostResultRunnable(this, label, result));
      } else {
        postResult(result);
      }
    } // else no activity, no UI. Just inline them, nothing to do about it.
  }

  @SuppressWarnings("unchecked")
  final void postResult(Object result) {
    // A finishing activity swallows the result so onPostExecute never touches a UI that is going
    // away.
    if (owner.hasActivity) {
      if (owner.activity.isFinishing()) {
        /*
         * The activity is going away, so we don't do anything.
         */
        return;
      }
    }
    String taskName = (owner.taskName != null) ? owner.taskName : "";
    if (DeviceInfo.getInstance().debug) {
      Logger.warn("PriveMex", "SimplerAsyncTask.actualonPostExecute " + taskName);
    }
    owner.onPostExecute(result);
  }

  @Override
  protected void onPreExecute() {
    owner.onPreExecute();
  }

  /**
   * Forwards the cancellation only while the task is bound to an activity
   * that is not finishing.
   */
  @Override
  protected void onCancelled() {
    // Detached tasks, with no activity, never receive onCancelled.
    boolean notFinishing = false;
    if (owner.activity != null && !owner.activity.isFinishing()) {
      notFinishing = true;
    }
    if (notFinishing) {
      owner.onCancelled();
    }
  }

}
