/*
 * Builds the result of claiming a quest milestone. The first quest row of the DataHolder is
 * wrapped in a QuestEntity, and its milestone list is searched for the claimed id. The QuestBuffer
 * is released in finally on every path, including the early returns.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.quest.Milestone;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.games.quest.QuestEntity;
import com.google.android.gms.games.quest.Quests;

import java.util.List;

public final class ClaimMilestoneResult2
  extends GamesDataHolderResult
  implements Quests.ClaimMilestoneResult
{
  private final Quest quest;
  private final Milestone milestone;
  
  ClaimMilestoneResult2(DataHolder dataHolder, String milestoneId)
  {
    super(dataHolder);
    QuestBuffer questBuffer = new QuestBuffer(dataHolder);
    try
    {
      if (questBuffer.getCount() > 0)
      {
        int i = 0;
        quest = new QuestEntity(questBuffer.get(0));
        List<Milestone> milestones = quest.zzcj();
        int size = milestones.size();
        // Pick the quest's milestone whose id matches the claimed one
        for (; i < size; i++)
        {
          // The first matching id wins and ends the constructor. For example, with milestones A
          // and B and milestoneId B, the second one is kept. A null milestoneId matches nothing
          // and leaves milestone null while quest stays set.
          if (milestones.get(i).getMilestoneId().equals(milestoneId))
          {
            milestone = milestones.get(i);
            return;
          }
        }
        milestone = null;
        return;
      }
      // An empty buffer leaves both quest and milestone null.
      milestone = null;
      quest = null;
    }
    finally
    {
      questBuffer.release();
    }
  }
  
  @Override
  public final Milestone getMilestone()
  {
    return milestone;
  }
  
  @Override
  public final Quest getQuest()
  {
    return quest;
  }
}
