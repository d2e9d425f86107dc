/*
 * Receives the Bundle of matches from a load-matches reply and delivers a LoadMatchesResultImpl
 * built from that Bundle and a mapped Status.
 */
package crypto;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class LoadMatchesCallback
  extends zza
{
  private final ResultHolder<TurnBasedMultiplayer.LoadMatchesResult> holder;
  
  public LoadMatchesCallback(ResultHolder<TurnBasedMultiplayer.LoadMatchesResult> resultHolder)
  {
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void zza(int statusCode, Bundle bundle)
  {
    ClassLoader classLoader = getClass().getClassLoader();
    // The class loader must be set before anything unparcels the Bundle, so that parcelable
    // entries resolve through this class's loader. A null bundle throws NullPointerException here,
    // before any result is set.
    bundle.setClassLoader(classLoader);
    Status status = GamesStatusCodes.zza(statusCode);
    LoadMatchesResultImpl result = new LoadMatchesResultImpl(status, bundle);
    holder.setResult(result);
  }
}
