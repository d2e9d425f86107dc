/*
 * Quest-load result that keeps its own reference to the DataHolder and builds a fresh QuestBuffer
 * over it on every getQuests call.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.games.quest.Quests.LoadQuestsResult;

public final class LoadQuestsResultImpl extends GamesDataHolderResult implements LoadQuestsResult {
    private final DataHolder dataHolder;

    LoadQuestsResultImpl(DataHolder dataHolder2) {
        super(dataHolder2);
        this.dataHolder = dataHolder2;
    }

    /**
     * Callers get a distinct buffer object each time, and all of them read the same rows.
     */
    @Override
    public final QuestBuffer getQuests() {
        return new QuestBuffer(this.dataHolder);
    }
}
