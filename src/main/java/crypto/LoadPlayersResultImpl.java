/*
 * Result for a players load that hands its DataHolder to the base class and wraps it once in a
 * PlayerBuffer.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.Players.LoadPlayersResult;

public final class LoadPlayersResultImpl extends GamesDataHolderResult implements LoadPlayersResult {
    private final PlayerBuffer players;

    LoadPlayersResultImpl(DataHolder dataHolder) {
        super(dataHolder);
        // Built once, so getPlayers returns the same buffer each time.
        this.players = new PlayerBuffer(dataHolder);
    }

    @Override
    public final PlayerBuffer getPlayers() {
        return this.players;
    }
}
