/*
 * Reads score-submission data out of a DataHolder into a ScoreSubmissionData and exposes it
 * through getScoreData.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

public final class SubmitScoreResult
  extends GamesDataHolderResult
  implements Leaderboards.SubmitScoreResult
{
  private final ScoreSubmissionData data;
  
  public SubmitScoreResult(DataHolder dataHolder)
  {
    super(dataHolder);
    try
    {
      ScoreSubmissionData scoreData = new ScoreSubmissionData(dataHolder);
      data = scoreData;
      return;
    }
    finally
    {
      // The holder is closed whether the ScoreSubmissionData constructor returns or throws. If it
      // throws, the exception still propagates after the close.
      dataHolder.close();
    }
  }
  
  @Override
  public final ScoreSubmissionData getScoreData()
  {
    return data;
  }
}
