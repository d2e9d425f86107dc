/*
 * Converts a capture-capabilities reply, made of a raw status code and a VideoCapabilities object,
 * into a CaptureCapabilitiesResult and sets it on the ResultHolder.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.video.VideoCapabilities;
import com.google.android.gms.games.video.Videos;

public final class CaptureCapabilitiesCallback
  extends zza
{
  private final ResultHolder<Videos.CaptureCapabilitiesResult> holder;
  
  public CaptureCapabilitiesCallback(ResultHolder<Videos.CaptureCapabilitiesResult> resultHolder)
  {
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void zza(int statusCode, VideoCapabilities capabilities)
  {
    Status status = new Status(statusCode);
    // The capabilities reference is passed on as received, and nothing here checks it against the
    // status code.
    CaptureCapabilitiesResult result = new CaptureCapabilitiesResult(status, capabilities);
    holder.setResult(result);
  }
}
