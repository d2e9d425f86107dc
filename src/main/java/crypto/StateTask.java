package crypto;

import com.google.android.gms.common.api.internal.zzbc;
import com.google.android.gms.common.api.internal.zzbd;

/**
 * A safe task that executes on the state manager thread and locks the state manager as
 * appropriate.
 */
public abstract class StateTask {

  /**
   * Identifies the state this task belongs to; compared by reference.
   */
  private final zzbc owner;

  protected StateTask(zzbc owner) {
    this.owner = owner;
  }

  /**
   * Do the specific operation with the lock held.
   */
  protected abstract void execute();

  /**
   * Runs the task under the state manager's lock if the manager is still in this task's state.
   */
  public final void executeLocked(zzbd stateManager) {
    zzbd.a(stateManager).lock();
    try {
      // If the manager has moved to another state, the task is dropped silently while still taking
      // and releasing the lock.
      if (zzbd.b(stateManager) == this.owner) {
        execute();
      }
    } finally {
      zzbd.a(stateManager).unlock();
    }
  }
}
