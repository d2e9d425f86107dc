/*
 * Delivers the outcome of opening a saved-game snapshot as a SnapshotOpenedResult. One zza
 * overload carries a single Contents, and the other carries an id plus three Contents. Each
 * forwards its arguments unchanged to the matching SnapshotOpenedResult constructor.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.snapshot.Snapshots;

public final class OpenSnapshotCallback
  extends zza
{
  private final ResultHolder<Snapshots.OpenSnapshotResult> holder;
  
  public OpenSnapshotCallback(ResultHolder<Snapshots.OpenSnapshotResult> resultHolder)
  {
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void zza(DataHolder dataHolder, Contents contents)
  {
    SnapshotOpenedResult result = new SnapshotOpenedResult(dataHolder, contents);
    holder.setResult(result);
  }
  
  @Override
  public final void zza(DataHolder dataHolder, String id, Contents firstContents, Contents secondContents, Contents thirdContents)
  {
    // The arguments keep the order they arrived in, so the positions of the three Contents must
    // match what SnapshotOpenedResult expects.
    SnapshotOpenedResult result = new SnapshotOpenedResult(dataHolder, id, firstContents, secondContents, thirdContents);
    holder.setResult(result);
  }
}
