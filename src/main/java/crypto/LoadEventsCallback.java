/*
 * Callback that wraps the DataHolder it receives in a LoadEventsResultImpl and sets that on the
 * holder, which is checked for null at construction.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation$ResultHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.event.Events$LoadEventsResult;
import com.google.android.gms.games.internal.zza;

public final class LoadEventsCallback extends zza {
    private final BaseImplementation$ResultHolder<Events$LoadEventsResult> holder;

    public LoadEventsCallback(BaseImplementation$ResultHolder<Events$LoadEventsResult> holder) {
        this.holder = Preconditions.checkNotNull(holder, "Holder must not be null");
    }

    @Override
    public final void zzb(DataHolder dataHolder) {
        // The DataHolder is passed on without being read or closed here.
        this.holder.setResult(new LoadEventsResultImpl(dataHolder));
    }
}
