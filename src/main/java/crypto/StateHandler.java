/*
 * Dispatches by message what. A value of 1 carries a StateTask that runs through executeLocked
 * with this handler's zzbd. A value of 2 carries a RuntimeException that is thrown on this
 * handler's thread. Any other value only logs.
 */
package crypto;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zzbd;

/**
 * Runs posted state tasks and rethrows exceptions posted from worker threads.
 */
public final class StateHandler extends Handler {
  private final zzbd stateManager;

  public StateHandler(zzbd stateManager, Looper handler) {
    super(handler);
    this.stateManager = stateManager;
  }

  @Override
  public final void handleMessage(Message message) {
    switch (message.what) {
      case 1:
        StateTask task = (StateTask) message.obj;
        task.executeLocked(this.stateManager);
        break;
      case 2:
        RuntimeException exception = (RuntimeException) message.obj;
        // The throw leaves handleMessage and propagates out of the looper's dispatch on this
        // thread.
        throw exception;
      default:
        int what = message.what;
        Log.w("GACStateManager", new StringBuilder(31)
            .append("Unknown message id: ").append(what).toString());
        break;
    }
  }
}
