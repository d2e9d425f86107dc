/*
 * Result for a games-metadata load that hands its DataHolder to the base class and wraps it in one
 * GameBuffer.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.GameBuffer;
import com.google.android.gms.games.GamesMetadata.LoadGamesResult;

public final class LoadGamesResultImpl extends GamesDataHolderResult implements LoadGamesResult {
    private final GameBuffer games;

    LoadGamesResultImpl(DataHolder dataHolder) {
        super(dataHolder);
        // Built once, so getGames returns the same buffer each time.
        this.games = new GameBuffer(dataHolder);
    }

    @Override
    public final GameBuffer getGames() {
        return this.games;
    }
}
