/*
 * Turns the reply to a player-score load into a LoadPlayerScoreResultImpl and sets it on the
 * result holder that the caller is waiting on.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class LoadPlayerScoreCallback extends zza {

    private final BaseImplementation.ResultHolder<Leaderboards.LoadPlayerScoreResult> resultHolder;

    public LoadPlayerScoreCallback(BaseImplementation.ResultHolder<Leaderboards.LoadPlayerScoreResult> resultHolder) {
        this.resultHolder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
    }

    @Override
    public final void zzac(DataHolder dataHolder) {
        // The data holder goes to the result object without being read here, so how its rows are
        // read is left to LoadPlayerScoreResultImpl.
        this.resultHolder.setResult(new LoadPlayerScoreResultImpl(dataHolder));
    }
}
