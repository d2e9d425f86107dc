/*
 * Immutable pair of the Status and match id reported for a cancelled turn-based match.
 * CancelMatchCallback creates it, and each getter returns the stored value unchanged.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class CancelMatchResult
  implements TurnBasedMultiplayer.CancelMatchResult
{
  private final String matchId;
  private final Status status;
  
  CancelMatchResult(Status status, String matchId)
  {
    this.status = status;
    this.matchId = matchId;
  }
  
  @Override
  public final String getMatchId()
  {
    return matchId;
  }
  
  @Override
  public final Status getStatus()
  {
    return status;
  }
}
