/*
 * Load-match result that adds only the LoadMatchResult type to TurnBasedMatchResult and passes its
 * DataHolder straight through.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer.LoadMatchResult;

public final class TurnBasedLoadMatchResultImpl extends TurnBasedMatchResult implements LoadMatchResult {
    TurnBasedLoadMatchResultImpl(DataHolder dataHolder) {
        super(dataHolder);
    }
}
