/*
 * Immutable result of an achievement update that holds the achievement id and a Status derived
 * from the raw code.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievements;

public final class UpdateAchievementResult
  implements Achievements.UpdateAchievementResult
{
  private final String achievementId;
  private final Status status;
  
  UpdateAchievementResult(int statusCode, String achievementId)
  {
    // GamesStatusCodes.zza maps the code, so getStatus returns that Status and never the raw int.
    Status resultStatus = GamesStatusCodes.zza(statusCode);
    status = resultStatus;
    this.achievementId = achievementId;
  }
  
  @Override
  public final String getAchievementId()
  {
    return achievementId;
  }
  
  @Override
  public final Status getStatus()
  {
    return status;
  }
}
