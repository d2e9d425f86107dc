/*
 * Completes a pending quest load. When zzam delivers the reply data, it is wrapped in a
 * LoadQuestsResultImpl and set on the caller's result holder.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.quest.Quests;

public final class LoadQuestsCallback extends zza {

    private final BaseImplementation.ResultHolder<Quests.LoadQuestsResult> resultHolder;

    public LoadQuestsCallback(BaseImplementation.ResultHolder<Quests.LoadQuestsResult> resultHolder) {
        // Checked here so that a null holder fails at construction rather than when the reply
        // arrives.
        this.resultHolder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
    }

    @Override
    public final void zzam(DataHolder dataHolder) {
        this.resultHolder.setResult(new LoadQuestsResultImpl(dataHolder));
    }
}
