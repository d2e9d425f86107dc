/*
 * Turns a leaderboard DataHolder and a scores DataHolder into a LoadScoresResultImpl and hands it
 * to the ResultHolder supplied at construction.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.leaderboard.Leaderboards.LoadScoresResult;

public final class LoadScoresCallback extends zza {
    private final ResultHolder<LoadScoresResult> resultHolder;

    public LoadScoresCallback(ResultHolder<LoadScoresResult> resultHolder2) {
        // checkNotNull throws NullPointerException with this message on a null holder.
        this.resultHolder = Preconditions.checkNotNull(resultHolder2, "Holder must not be null");
    }

    @Override
    public final void zza(DataHolder dataHolder, DataHolder dataHolder2) {
        this.resultHolder.setResult(new LoadScoresResultImpl(dataHolder, dataHolder2));
    }
}
