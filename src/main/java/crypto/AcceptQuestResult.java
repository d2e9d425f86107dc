/*
 * Failure result for accept-quest calls: it exposes the status passed in by
 * AbstractAcceptQuestCall.createFailedResult and no quest.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.Quests$AcceptQuestResult;

final class AcceptQuestResult implements Quests$AcceptQuestResult
{
    private final Status status;

    AcceptQuestResult(AbstractAcceptQuestCall call, Status status)
    {
        this.status = status;
    }

    /**
     * Returns null, so callers must check getStatus before using the quest.
     */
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
