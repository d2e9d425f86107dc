/*
 * Failure result for milestone-claim calls, built by AbstractClaimMilestoneCall; only the status
 * carries information.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.quest.Milestone;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.Quests$ClaimMilestoneResult;

final class ClaimMilestoneResult implements Quests$ClaimMilestoneResult
{
    private final Status status;

    ClaimMilestoneResult(AbstractClaimMilestoneCall call, Status status)
    {
        this.status = status;
    }

    /**
     * Both the milestone and quest getters return null, so callers must check getStatus before
     * dereferencing either.
     */
    @Override
    public final Milestone getMilestone()
    {
        return null;
    }

    @Override
    public final Quest getQuest()
    {
        return null;
    }

    @Override
    public final Status getStatus()
    {
        return this.status;
    }
}
