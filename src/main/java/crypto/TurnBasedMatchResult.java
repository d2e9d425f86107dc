/*
 * Base result for turn-based match calls. It reads the first row of a TurnBasedMatchBuffer over
 * the DataHolder, keeps a frozen match, and releases the buffer in finally.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchBuffer;

public class TurnBasedMatchResult
  extends GamesDataHolderResult
{
  private final TurnBasedMatch match;
  
  TurnBasedMatchResult(DataHolder dataHolder)
  {
    super(dataHolder);
    TurnBasedMatchBuffer matchBuffer = new TurnBasedMatchBuffer(dataHolder);
    try
    {
      // Zero rows give a null match, and extra rows are ignored. freeze() is called on the first
      // row before the finally block releases the buffer.
      if (matchBuffer.getCount() > 0)
      {
        TurnBasedMatch firstMatch = matchBuffer.get(0);
        match = firstMatch.freeze();
        return;
      }
      match = null;
      return;
    }
    finally
    {
      matchBuffer.release();
    }
  }
  
  public TurnBasedMatch getMatch()
  {
    return match;
  }
}
