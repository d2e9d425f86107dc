/*
 * Decodes a capture-state reply into a CaptureStateResult and delivers it through the
 * ResultHolder.
 */
package crypto;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.video.CaptureState;
import com.google.android.gms.games.video.Videos;

public final class CaptureStateCallback
  extends zza
{
  private final ResultHolder<Videos.CaptureStateResult> holder;
  
  public CaptureStateCallback(ResultHolder<Videos.CaptureStateResult> resultHolder)
  {
    holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
  }
  
  @Override
  public final void zzg(int statusCode, Bundle bundle)
  {
    Status status = new Status(statusCode);
    // CaptureState.zzb turns the Bundle into a CaptureState before the result is built. The status
    // comes from the raw code with new Status and does not depend on that decoding.
    CaptureState captureState = CaptureState.zzb(bundle);
    CaptureStateResult result = new CaptureStateResult(status, captureState);
    holder.setResult(result);
  }
}
