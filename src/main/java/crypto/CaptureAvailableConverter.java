/*
 * Turns a capture-availability Result into a Boolean flag for a pending-result bridge.
 */
package crypto;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.video.Videos;

public final class CaptureAvailableConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(final Result result) {
        final Videos.CaptureAvailableResult captureAvailableResult = (Videos.CaptureAvailableResult)result;
        boolean available;
        // A missing result is reported as not available, so the returned value is never null.
        if (captureAvailableResult == null) {
            available = false;
        }
        else {
            available = captureAvailableResult.isAvailable();
        }
        // The primitive flag is autoboxed to Boolean because convert returns Object.
        return available;
    }
}
