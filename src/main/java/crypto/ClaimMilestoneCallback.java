/*
 * Completes a pending claim-milestone call. It remembers which milestone was asked for, and when
 * the reply data arrives through zzai it pairs that data with the id in a ClaimMilestoneResult2.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.quest.Quests;

public final class ClaimMilestoneCallback extends zza {

    private final String milestoneId;
    private final BaseImplementation.ResultHolder<Quests.ClaimMilestoneResult> resultHolder;

    public ClaimMilestoneCallback(BaseImplementation.ResultHolder<Quests.ClaimMilestoneResult> resultHolder, String milestoneId) {
        this.resultHolder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
        // Both arguments are checked up front, so a null holder or milestone id fails here rather
        // than later, when the reply arrives and the result is built.
        this.milestoneId = Preconditions.checkNotNull(milestoneId, "MilestoneId must not be null");
    }

    @Override
    public final void zzai(DataHolder dataHolder) {
        this.resultHolder.setResult(new ClaimMilestoneResult2(dataHolder, this.milestoneId));
    }
}
