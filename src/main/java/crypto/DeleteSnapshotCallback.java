/*
 * Wraps the status code and snapshot id of a snapshot deletion in a DeleteSnapshotResultImpl and
 * sets it on the ResultHolder.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.snapshot.Snapshots;

public final class DeleteSnapshotCallback
  extends zza
{
  private final ResultHolder<Snapshots.DeleteSnapshotResult> holder;
  
  public DeleteSnapshotCallback(ResultHolder<Snapshots.DeleteSnapshotResult> resultHolder)
  {
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void zzd(int statusCode, String snapshotId)
  {
    // The raw int code is passed on as is, and no Status is built in this class.
    DeleteSnapshotResultImpl result = new DeleteSnapshotResultImpl(statusCode, snapshotId);
    holder.setResult(result);
  }
}
