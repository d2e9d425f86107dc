/*
 * Turns an achievement-update reply, made of a raw status code and an achievement id, into an
 * UpdateAchievementResult that is set on the ResultHolder.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.internal.zza;

public final class UpdateAchievementCallback
  extends zza
{
  private final ResultHolder<Achievements.UpdateAchievementResult> holder;
  
  public UpdateAchievementCallback(ResultHolder<Achievements.UpdateAchievementResult> resultHolder)
  {
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void zzb(int statusCode, String achievementId)
  {
    // The int code is passed unconverted, and UpdateAchievementResult maps it to a Status in its
    // own constructor.
    UpdateAchievementResult result = new UpdateAchievementResult(statusCode, achievementId);
    holder.setResult(result);
  }
}
