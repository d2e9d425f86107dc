/*
 * Turns the DataHolder of an achievements load into a LoadAchievementsResultImpl and sets it on
 * the ResultHolder passed at construction.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.internal.zza;

public final class LoadAchievementsCallback
  extends zza
{
  private final ResultHolder<Achievements.LoadAchievementsResult> holder;
  
  public LoadAchievementsCallback(ResultHolder<Achievements.LoadAchievementsResult> resultHolder)
  {
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void zza(DataHolder dataHolder)
  {
    // The holder is passed whole, and this class does not check its row count or status before
    // building the result.
    LoadAchievementsResultImpl result = new LoadAchievementsResultImpl(dataHolder);
    holder.setResult(result);
  }
}
