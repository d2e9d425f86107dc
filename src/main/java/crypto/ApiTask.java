package crypto;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.GoogleApiManager$zza;
import com.google.android.gms.common.api.internal.zzaa;
import com.google.android.gms.common.api.internal.zzb;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * An API action whose outcome is delivered through a {@link TaskCompletionSource}.
 */
public abstract class ApiTask<T> extends zzb {
  protected final TaskCompletionSource<T> taskSource;

  /**
   * Builds an {@link ApiTask}.
   *
   * @param id value passed on to {@link zzb}
   * @param taskSource the task completion source that receives failures of the action.
   */
  public ApiTask(int id, TaskCompletionSource<T> taskSource) {
    super(id);
    this.taskSource = taskSource;
  }

  /**
   * Does nothing by default.
   */
  @Override
  public void zza(@NonNull zzaa zzaa, boolean z) {}

  @Override
  public final void zza(GoogleApiManager$zza<?> zza) throws DeadObjectException {
    try {
      doExecute(zza);
    } catch (DeadObjectException e) {
      // A dead binder fails the task but is rethrown so the caller can react to the lost
      // connection.
      zza(zzb.a(e));
      throw e;
    } catch (RemoteException e) {
      // Other remote failures are converted to a Status and end here.
      zza(zzb.a(e));
    } catch (RuntimeException e) {
      // Unchecked failures fail the task instead of propagating.
      zza(e);
    }
  }

  @Override
  public void zza(@NonNull Status status) {
    // trySetException leaves an already completed task unchanged, so a second failure is ignored.
    taskSource.trySetException(new ApiException(status));
  }

  @Override
  public void zza(@NonNull RuntimeException e) {
    taskSource.trySetException(e);
  }

  /** Should perform the action required by this task. */
  protected abstract void doExecute(GoogleApiManager$zza<?> zza) throws RemoteException;
}
