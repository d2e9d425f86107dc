/*
 * Delivers the DataHolder from starting a turn-based match to the ResultHolder, wrapped in a
 * TurnBasedInitiateMatchResult.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class InitiateMatchCallback
  extends zza
{
  private final ResultHolder<TurnBasedMultiplayer.InitiateMatchResult> holder;
  
  public InitiateMatchCallback(ResultHolder<TurnBasedMultiplayer.InitiateMatchResult> resultHolder)
  {
    // Because the holder is checked at construction, a missing holder fails when the request is
    // set up, not when zzo is called with data.
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void zzo(DataHolder dataHolder)
  {
    TurnBasedInitiateMatchResult result = new TurnBasedInitiateMatchResult(dataHolder);
    holder.setResult(result);
  }
}
