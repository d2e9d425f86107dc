/*
 * Immutable holder for the Status and CaptureState that CaptureStateCallback produces. Neither
 * field changes after the constructor, and each getter returns the stored reference.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.video.CaptureState;
import com.google.android.gms.games.video.Videos;

public final class CaptureStateResult
  implements Videos.CaptureStateResult
{
  private final CaptureState captureState;
  private final Status status;
  
  CaptureStateResult(Status status, CaptureState captureState)
  {
    this.status = status;
    this.captureState = captureState;
  }
  
  @Override
  public final CaptureState getCaptureState()
  {
    return captureState;
  }
  
  @Override
  public final Status getStatus()
  {
    return status;
  }
}
