/*
 * Receives quest-update data through zzak, takes the first quest out of it as a frozen copy, and
 * passes that copy to the registered QuestUpdateListener through a QuestCompletedNotifier. The
 * buffer is released before notifying, so the listener only sees the copy.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.games.quest.QuestUpdateListener;

public final class QuestUpdateCallback extends zza {

    private final ListenerHolder<QuestUpdateListener> listenerHolder;

    public QuestUpdateCallback(ListenerHolder<QuestUpdateListener> listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    private static Quest extractQuest(DataHolder dataHolder) {
        QuestBuffer questBuffer = new QuestBuffer(dataHolder);
        try {
            // Freezing copies the quest out of the buffer, which matters because the finally block
            // releases the buffer's data. An empty buffer gives null, and only entry 0 is ever
            // used.
            return questBuffer.getCount() > 0 ? questBuffer.get(0).freeze() : null;
        } finally {
            questBuffer.release();
        }
    }

    @Override
    public final void zzak(DataHolder dataHolder) {
        Quest extractQuest = extractQuest(dataHolder);
        // Empty reply data means no listener call at all.
        if (extractQuest != null) {
            this.listenerHolder.notifyListener(new QuestCompletedNotifier(extractQuest));
        }
    }
}
