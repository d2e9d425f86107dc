/*
 * Listener bound to one AbstractAdViewAdapter that, on zzt, takes the Bundle from zzb's zzba and
 * passes it to zza's zzc.
 */
package crypto;

import android.os.Bundle;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.reward.zza;

public final class RewardAdapterListener extends zza {
    private final AbstractAdViewAdapter adapter;

    public RewardAdapterListener(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.adapter = abstractAdViewAdapter;
    }

    @Override
    public final void zzt() {
        // Both accessors must return non-null; otherwise the event is dropped without notice.
        if (AbstractAdViewAdapter.zzb(this.adapter) != null && AbstractAdViewAdapter.zza(this.adapter) != null) {
            Bundle bundle = AbstractAdViewAdapter.zzb(this.adapter).zzba();
            AbstractAdViewAdapter.zza(this.adapter).zzc(bundle);
        }
    }
}
