/*
 * Holds the Status and availability flag produced by CaptureAvailableCallback. Both are fixed in
 * the package-private constructor and are only read afterwards.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.video.Videos;

public final class CaptureAvailableResult
  implements Videos.CaptureAvailableResult
{
  private final boolean available;
  private final Status status;
  
  CaptureAvailableResult(Status status, boolean available)
  {
    this.status = status;
    this.available = available;
  }
  
  @Override
  public final Status getStatus()
  {
    return status;
  }
  
  @Override
  public final boolean isAvailable()
  {
    return available;
  }
}
