/*
 * Turns a capture-availability reply into a CaptureAvailableResult and delivers it through the
 * ResultHolder given at construction.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.video.Videos;

public final class CaptureAvailableCallback
  extends zza
{
  private final ResultHolder<Videos.CaptureAvailableResult> holder;
  
  public CaptureAvailableCallback(ResultHolder<Videos.CaptureAvailableResult> resultHolder)
  {
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void zza(int statusCode, boolean available)
  {
    // The status is built straight from the raw code with new Status, so no games-specific status
    // mapping is applied, unlike the match callbacks.
    Status status = new Status(statusCode);
    CaptureAvailableResult result = new CaptureAvailableResult(status, available);
    holder.setResult(result);
  }
}
