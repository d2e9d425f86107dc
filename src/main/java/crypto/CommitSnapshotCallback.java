/*
 * Receives the DataHolder from a snapshot commit and hands the ResultHolder a
 * CommitSnapshotResult2 built from it.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.snapshot.Snapshots;

public final class CommitSnapshotCallback
  extends zza
{
  private final ResultHolder<Snapshots.CommitSnapshotResult> holder;
  
  public CommitSnapshotCallback(ResultHolder<Snapshots.CommitSnapshotResult> resultHolder)
  {
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void zzah(DataHolder dataHolder)
  {
    // All reading of the holder, including the release of its buffer, happens inside the
    // CommitSnapshotResult2 constructor and not here.
    CommitSnapshotResult2 result = new CommitSnapshotResult2(dataHolder);
    holder.setResult(result);
  }
}
