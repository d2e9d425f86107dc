/*
 * Callback that wraps each DataHolder passed to zzg in a LoadGamesResultImpl and sets it on the
 * holder, which is checked for null at construction.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation$ResultHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.GamesMetadata$LoadGamesResult;
import com.google.android.gms.games.internal.zza;

public final class LoadGamesCallback extends zza {
    private final BaseImplementation$ResultHolder<GamesMetadata$LoadGamesResult> holder;

    public LoadGamesCallback(BaseImplementation$ResultHolder<GamesMetadata$LoadGamesResult> holder) {
        this.holder = Preconditions.checkNotNull(holder, "Holder must not be null");
    }

    @Override
    public final void zzg(DataHolder dataHolder) {
        // The DataHolder is passed on without being read or closed here.
        this.holder.setResult(new LoadGamesResultImpl(dataHolder));
    }
}
