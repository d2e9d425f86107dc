/*
 * Failure result for quest-loading calls that pairs the status with empty quest buffers.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.games.quest.Quests$LoadQuestsResult;

final class LoadQuestsResult implements Quests$LoadQuestsResult
{
    private final Status status;

    LoadQuestsResult(AbstractLoadQuestsCall call, Status status)
    {
        this.status = status;
    }

    /**
     * Each call builds a new empty QuestBuffer whose holder carries this result's own status code,
     * unlike EmptyPlayersResult's fixed 14.
     */
    @Override
    public final QuestBuffer getQuests()
    {
        return new QuestBuffer(DataHolder.empty(this.status.getStatusCode()));
    }

    @Override
    public final Status getStatus()
    {
        return this.status;
    }

    @Override
    public final void release()
    {
    }
}
