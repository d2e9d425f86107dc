/*
 * Carries a Quest to a QuestUpdateListener. When the listener holder runs it, onQuestCompleted
 * receives the stored quest.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestUpdateListener;

public final class QuestCompletedNotifier implements ListenerHolder.Notifier<QuestUpdateListener> {

    private final Quest quest;

    QuestCompletedNotifier(Quest quest) {
        this.quest = quest;
    }

    @Override
    public final void notifyListener(QuestUpdateListener questUpdateListener) {
        questUpdateListener.onQuestCompleted(this.quest);
    }

    /**
     * Nothing needs undoing when delivery is skipped, so this stays empty.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
