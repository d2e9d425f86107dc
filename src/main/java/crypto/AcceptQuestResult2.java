/*
 * Builds the result of a quest-accept call from a DataHolder and exposes at most one quest. The
 * holder goes to GamesDataHolderResult and is also read through a QuestBuffer, which is released
 * in the finally block before the constructor returns.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.games.quest.QuestEntity;
import com.google.android.gms.games.quest.Quests;

public final class AcceptQuestResult2
  extends GamesDataHolderResult
  implements Quests.AcceptQuestResult
{
  private final Quest quest;
  
  AcceptQuestResult2(DataHolder dataHolder)
  {
    super(dataHolder);
    QuestBuffer questBuffer = new QuestBuffer(dataHolder);
    try
    {
      // An empty buffer gives a null quest instead of an exception, and rows after the first are
      // ignored.
      if (questBuffer.getCount() > 0)
      {
        Quest firstQuest = questBuffer.get(0);
        QuestEntity questEntity = new QuestEntity(firstQuest);
        quest = questEntity;
        return;
      }
      quest = null;
      return;
    }
    finally
    {
      questBuffer.release();
    }
  }
  
  @Override
  public final Quest getQuest()
  {
    return quest;
  }
}
