/*
 * Result holding the player stats taken from the first row of its DataHolder, or null when the
 * holder has no rows.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.games.stats.PlayerStatsBuffer;
import com.google.android.gms.games.stats.Stats.LoadPlayerStatsResult;
import com.google.android.gms.games.stats.zza;

public final class LoadPlayerStatsResultImpl extends GamesDataHolderResult implements LoadPlayerStatsResult {
    private final PlayerStats playerStats;

    LoadPlayerStatsResultImpl(DataHolder dataHolder) {
        super(dataHolder);
        PlayerStatsBuffer playerStatsBuffer = new PlayerStatsBuffer(dataHolder);
        try {
            // The first entry is wrapped in zza before the buffer is released; the finally block
            // runs even if that step throws.
            this.playerStats = playerStatsBuffer.getCount() > 0 ? new zza(playerStatsBuffer.get(0)) : null;
        } finally {
            playerStatsBuffer.release();
        }
    }

    @Override
    public final PlayerStats getPlayerStats() {
        return this.playerStats;
    }
}
