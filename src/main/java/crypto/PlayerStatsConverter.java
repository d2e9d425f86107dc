/*
 * Extracts the player statistics from a load-player-stats result, returning null when either the
 * result or its stats are null; the stats are frozen before they are returned.
 */
package crypto;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil$ResultConverter;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.games.stats.Stats$LoadPlayerStatsResult;

public final class PlayerStatsConverter implements PendingResultUtil$ResultConverter {
    @Override
    public final Object convert(Result result) {
        Stats$LoadPlayerStatsResult playerStatsResult = (Stats$LoadPlayerStatsResult) result;
        if (playerStatsResult != null) {
            PlayerStats playerStats = playerStatsResult.getPlayerStats();
            if (playerStats != null) {
                return (PlayerStats) playerStats.freeze();
            }
        }
        return null;
    }
}
