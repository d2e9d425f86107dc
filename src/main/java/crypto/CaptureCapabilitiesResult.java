/*
 * Immutable result pairing a Status with the VideoCapabilities reported for video capture.
 * CaptureCapabilitiesCallback builds it, and each getter returns the same reference that the
 * constructor stored.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.video.VideoCapabilities;
import com.google.android.gms.games.video.Videos;

public final class CaptureCapabilitiesResult
  implements Videos.CaptureCapabilitiesResult
{
  private final VideoCapabilities capabilities;
  private final Status status;
  
  CaptureCapabilitiesResult(Status status, VideoCapabilities capabilities)
  {
    this.status = status;
    this.capabilities = capabilities;
  }
  
  @Override
  public final VideoCapabilities getCapabilities()
  {
    return capabilities;
  }
  
  @Override
  public final Status getStatus()
  {
    return status;
  }
}
