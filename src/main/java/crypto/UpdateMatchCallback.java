/*
 * Wraps the DataHolder from updating a turn-based match in an UpdateMatchResult and sets it on the
 * ResultHolder.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class UpdateMatchCallback
  extends zza
{
  private final ResultHolder<TurnBasedMultiplayer.UpdateMatchResult> holder;
  
  public UpdateMatchCallback(ResultHolder<TurnBasedMultiplayer.UpdateMatchResult> resultHolder)
  {
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void zzp(DataHolder dataHolder)
  {
    // Building the result reads and releases the match buffer in TurnBasedMatchResult, so any
    // match has already been extracted when setResult runs.
    UpdateMatchResult result = new UpdateMatchResult(dataHolder);
    holder.setResult(result);
  }
}
