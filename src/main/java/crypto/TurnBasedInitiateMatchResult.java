/*
 * Initiate-match result that adds only the InitiateMatchResult type to TurnBasedMatchResult and
 * passes its DataHolder straight through.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer.InitiateMatchResult;

public final class TurnBasedInitiateMatchResult extends TurnBasedMatchResult implements InitiateMatchResult {
    TurnBasedInitiateMatchResult(DataHolder dataHolder) {
        super(dataHolder);
    }
}
