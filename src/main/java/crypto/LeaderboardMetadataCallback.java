/*
 * Turns a leaderboard-metadata DataHolder into a LeaderboardMetadataResultImpl and hands it to the
 * ResultHolder supplied at construction.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.leaderboard.Leaderboards.LeaderboardMetadataResult;

public final class LeaderboardMetadataCallback extends zza {
    private final ResultHolder<LeaderboardMetadataResult> resultHolder;

    /**
     * checkNotNull throws NullPointerException with this message on a null holder, so zzc can use
     * the field without a check.
     */
    public LeaderboardMetadataCallback(ResultHolder<LeaderboardMetadataResult> resultHolder2) {
        this.resultHolder = Preconditions.checkNotNull(resultHolder2, "Holder must not be null");
    }

    @Override
    public final void zzc(DataHolder dataHolder) {
        this.resultHolder.setResult(new LeaderboardMetadataResultImpl(dataHolder));
    }
}
