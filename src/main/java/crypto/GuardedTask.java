package crypto;

import android.support.annotation.WorkerThread;

import com.google.android.gms.common.api.internal.zzaj;

/**
 * A safe task that executes on the client thread and locks the client as appropriate.
 */
abstract class GuardedTask implements Runnable {

  /**
   * Supplies both the lock and the handler that receives exceptions.
   */
  private final zzaj client;

  GuardedTask(zzaj client) {
    this.client = client;
  }

  /**
   * Do the specific operation with the lock held.
   */
  @WorkerThread
  protected abstract void execute();

  @Override
  @WorkerThread
  public void run() {
    zzaj.c(client).lock();
    try {
      // interrupted() clears the flag, so an interrupt skips only this task.
      if (Thread.interrupted()) {
        // Skip the task if the thread was interrupted
        return;
      }

      // Do the task
      this.execute();
    } catch (RuntimeException exception) {
      // Hand the exception to the state handler
      zzaj.d(client).a(exception);
    } finally {
      zzaj.c(client).unlock();
    }
  }
}
