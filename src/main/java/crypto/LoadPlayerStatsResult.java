/*
 * Failure result for player-stats calls, created by AbstractStatsCall, holding just the status.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.games.stats.Stats$LoadPlayerStatsResult;

final class LoadPlayerStatsResult implements Stats$LoadPlayerStatsResult
{
    private final Status status;

    LoadPlayerStatsResult(AbstractStatsCall call, Status status)
    {
        this.status = status;
    }

    /**
     * Returns null, and release is a no-op because nothing is held besides the status.
     */
    @Override
    public final PlayerStats getPlayerStats()
    {
        return null;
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
