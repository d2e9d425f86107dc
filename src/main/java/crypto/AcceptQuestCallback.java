/*
 * Receives the service's reply to a quest-accept call. It completes the waiting result holder with
 * an AcceptQuestResult2 built from the returned data.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.quest.Quests;

public final class AcceptQuestCallback extends zza {

    private final BaseImplementation.ResultHolder<Quests.AcceptQuestResult> resultHolder;

    public AcceptQuestCallback(BaseImplementation.ResultHolder<Quests.AcceptQuestResult> resultHolder) {
        // The holder is checked once here, so zzaj never has to test it; a null holder fails at
        // construction instead.
        this.resultHolder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
    }

    @Override
    public final void zzaj(DataHolder dataHolder) {
        this.resultHolder.setResult(new AcceptQuestResult2(dataHolder));
    }
}
