/*
 * Wraps the DataHolder returned when leaving a turn-based match in a TurnBasedLeaveMatchResultImpl
 * and delivers it through the ResultHolder.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class LeaveMatchCallback
  extends zza
{
  private final ResultHolder<TurnBasedMultiplayer.LeaveMatchResult> holder;
  
  public LeaveMatchCallback(ResultHolder<TurnBasedMultiplayer.LeaveMatchResult> resultHolder)
  {
    // A null holder is rejected at construction.
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void zzq(DataHolder dataHolder)
  {
    // The DataHolder is passed on without being read or closed in this class.
    TurnBasedLeaveMatchResultImpl result = new TurnBasedLeaveMatchResultImpl(dataHolder);
    holder.setResult(result);
  }
}
