/*
 * Builds a LoadSnapshotsResultImpl from the DataHolder of a snapshot-list load and hands it to the
 * ResultHolder.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.snapshot.Snapshots;

public final class LoadSnapshotsCallback
  extends zza
{
  private final ResultHolder<Snapshots.LoadSnapshotsResult> holder;
  
  public LoadSnapshotsCallback(ResultHolder<Snapshots.LoadSnapshotsResult> resultHolder)
  {
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void zzag(DataHolder dataHolder)
  {
    // Each zzag call creates one result, and the DataHolder is neither inspected nor released in
    // this class.
    LoadSnapshotsResultImpl result = new LoadSnapshotsResultImpl(dataHolder);
    holder.setResult(result);
  }
}
