/*
 * Leave-match result that adds only the LeaveMatchResult type to TurnBasedMatchResult and passes
 * its DataHolder straight through.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer.LeaveMatchResult;

public final class TurnBasedLeaveMatchResultImpl extends TurnBasedMatchResult implements LeaveMatchResult {
    TurnBasedLeaveMatchResultImpl(DataHolder dataHolder) {
        super(dataHolder);
    }
}
