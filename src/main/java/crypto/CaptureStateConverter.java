/*
 * Maps a capture-state Result to its CaptureState for a pending-result bridge.
 */
package crypto;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.video.Videos;

public final class CaptureStateConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(final Result result) {
        final Videos.CaptureStateResult captureStateResult = (Videos.CaptureStateResult)result;
        // A null result yields null rather than throwing, so the converted task value may be null.
        if (captureStateResult == null) {
            return null;
        }
        return captureStateResult.getCaptureState();
    }
}
