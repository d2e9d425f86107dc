/*
 * Pulls the capture capabilities out of a Videos result for a pending-result bridge.
 */
package crypto;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.video.Videos;

public final class CaptureCapabilitiesConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(final Result result) {
        final Videos.CaptureCapabilitiesResult captureCapabilitiesResult = (Videos.CaptureCapabilitiesResult)result;
        // A null result passes through as null; otherwise the capabilities object is returned as
        // is, with no freeze step.
        if (captureCapabilitiesResult == null) {
            return null;
        }
        return captureCapabilitiesResult.getCapabilities();
    }
}
