/*
 * Logs the outcome of a discard: a failed Status is written through `zzbi.a()` under the tag
 * DriveContentsImpl, and a success is ignored.
 */
package crypto;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.drive.zzbi;

public final class DiscardContentsCallback implements ResultCallback {
    public DiscardContentsCallback(zzbi contents) {
    }

    @Override // com.google.android.gms.common.api.ResultCallback
    public final void onResult(Result result) {
        // Any Result that is not a Status makes this cast throw ClassCastException.
        Status status = (Status) result;
        if (!status.isSuccess()) {
            zzbi.a().efmt("DriveContentsImpl", "Error discarding contents, status: %s", status);
        }
    }
}
