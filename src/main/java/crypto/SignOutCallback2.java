/*
 * Completes a sign-out request by setting a Status on the ResultHolder when the sign-out callback
 * fires.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.internal.zza;

public final class SignOutCallback2
  extends zza
{
  private final ResultHolder<Status> holder;
  
  public SignOutCallback2(ResultHolder<Status> resultHolder)
  {
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void onSignOutComplete()
  {
    // The code is always 0 because onSignOutComplete carries no status, so every completion is
    // reported through GamesStatusCodes.zza(0).
    Status status = GamesStatusCodes.zza(0);
    holder.setResult(status);
  }
}
