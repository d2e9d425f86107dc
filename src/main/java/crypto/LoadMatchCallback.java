/*
 * Wraps the DataHolder from loading a single turn-based match in a TurnBasedLoadMatchResultImpl
 * and sets it on the ResultHolder.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class LoadMatchCallback
  extends zza
{
  private final ResultHolder<TurnBasedMultiplayer.LoadMatchResult> holder;
  
  public LoadMatchCallback(ResultHolder<TurnBasedMultiplayer.LoadMatchResult> resultHolder)
  {
    // A null holder fails at construction.
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void zzn(DataHolder dataHolder)
  {
    // Nothing is read from the DataHolder here; it goes to TurnBasedLoadMatchResultImpl unchanged.
    TurnBasedLoadMatchResultImpl result = new TurnBasedLoadMatchResultImpl(dataHolder);
    holder.setResult(result);
  }
}
