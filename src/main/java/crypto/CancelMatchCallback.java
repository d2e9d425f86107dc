/*
 * Receives the outcome of cancelling a turn-based match and hands the waiting ResultHolder a
 * CancelMatchResult that carries the Status and the match id.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class CancelMatchCallback
  extends zza
{
  private final ResultHolder<TurnBasedMultiplayer.CancelMatchResult> holder;
  
  public CancelMatchCallback(ResultHolder<TurnBasedMultiplayer.CancelMatchResult> resultHolder)
  {
    // A null holder fails here, at construction, rather than later when the result arrives.
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void zzc(int statusCode, String matchId)
  {
    // The raw code is mapped by GamesStatusCodes.zza; the capture callbacks in this package use
    // new Status instead.
    Status status = GamesStatusCodes.zza(statusCode);
    CancelMatchResult result = new CancelMatchResult(status, matchId);
    holder.setResult(result);
  }
}
