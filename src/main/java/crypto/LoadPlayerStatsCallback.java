/*
 * Completes a pending player-stats load by wrapping the returned data in a
 * LoadPlayerStatsResultImpl and handing it to the result holder given at construction.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.stats.Stats;

public final class LoadPlayerStatsCallback extends zza {

    private final BaseImplementation.ResultHolder<Stats.LoadPlayerStatsResult> resultHolder;

    public LoadPlayerStatsCallback(BaseImplementation.ResultHolder<Stats.LoadPlayerStatsResult> resultHolder) {
        // Null is rejected here, so zzap can set the result without a check.
        this.resultHolder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
    }

    @Override
    public final void zzap(DataHolder dataHolder) {
        this.resultHolder.setResult(new LoadPlayerStatsResultImpl(dataHolder));
    }
}
