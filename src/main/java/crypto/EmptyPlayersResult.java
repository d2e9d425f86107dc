/*
 * Failure result for player-loading calls that keeps the status and hands out empty player buffers
 * instead of null.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.Players$LoadPlayersResult;

final class EmptyPlayersResult implements Players$LoadPlayersResult
{
    private final Status status;

    EmptyPlayersResult(AbstractGamesCall call, Status status)
    {
        this.status = status;
    }

    /**
     * Each call builds a new empty PlayerBuffer from DataHolder.empty(14); none is kept here, so
     * release has nothing to free.
     */
    @Override
    public final PlayerBuffer getPlayers()
    {
        return new PlayerBuffer(DataHolder.empty(14));
    }

    @Override
    public final Status getStatus()
    {
        return this.status;
    }

    @Override
    public final void release()
    {
    }
}
