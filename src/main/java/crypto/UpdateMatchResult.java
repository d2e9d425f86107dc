/*
 * Update-match result that adds only the interface to TurnBasedMatchResult, which extracts the
 * first match from the DataHolder.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class UpdateMatchResult
  extends TurnBasedMatchResult
  implements TurnBasedMultiplayer.UpdateMatchResult
{
  UpdateMatchResult(DataHolder dataHolder)
  {
    super(dataHolder);
  }
}
