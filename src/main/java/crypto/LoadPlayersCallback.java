/*
 * Completes a pending player load. Two reply entry points, zze and zzf, both wrap the returned
 * data in a LoadPlayersResultImpl and set it on the same result holder, so either one finishes the
 * call.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.Players;
import com.google.android.gms.games.internal.zza;

public final class LoadPlayersCallback extends zza {

    private final BaseImplementation.ResultHolder<Players.LoadPlayersResult> resultHolder;

    public LoadPlayersCallback(BaseImplementation.ResultHolder<Players.LoadPlayersResult> resultHolder) {
        this.resultHolder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
    }

    @Override
    public final void zze(DataHolder dataHolder) {
        this.resultHolder.setResult(new LoadPlayersResultImpl(dataHolder));
    }

    @Override
    public final void zzf(DataHolder dataHolder) {
        // Handled exactly like zze, so the result does not record which of the two replies
        // produced it.
        this.resultHolder.setResult(new LoadPlayersResultImpl(dataHolder));
    }
}
