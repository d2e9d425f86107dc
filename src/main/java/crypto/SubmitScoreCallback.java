/*
 * Converts the DataHolder of a score submission into a SubmitScoreResult and delivers it through
 * the ResultHolder.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class SubmitScoreCallback
  extends zza
{
  private final ResultHolder<Leaderboards.SubmitScoreResult> holder;
  
  public SubmitScoreCallback(ResultHolder<Leaderboards.SubmitScoreResult> resultHolder)
  {
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void zzd(DataHolder dataHolder)
  {
    // The SubmitScoreResult constructor closes the DataHolder, so the holder must not be read
    // again after this line.
    SubmitScoreResult result = new SubmitScoreResult(dataHolder);
    holder.setResult(result);
  }
}
