/*
 * Maps a failed Status and an OpenSnapshotResult to an ApiException: status code 26572 with
 * snapshot metadata present yields a SnapshotContentUnavailableApiException holding frozen
 * metadata, and every other case yields ApiExceptionUtil's generic exception.
 */
package crypto;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.internal.zzp;
import com.google.android.gms.games.snapshot.Snapshots;

public final class SnapshotOpenExceptionMapper implements zzp {
    @Override
    public final ApiException zza(@NonNull final Status status, @NonNull final Object o) {
        final Snapshots.OpenSnapshotResult openSnapshotResult = (Snapshots.OpenSnapshotResult) o;
        if (status.getStatusCode() == 26572) {
            // The snapshot and its metadata must both be non-null; if either is missing, code
            // 26572 also falls through to the generic exception, and getSnapshot is called again
            // on each check.
            if (openSnapshotResult.getSnapshot() != null && openSnapshotResult.getSnapshot().getMetadata() != null) {
                return new SnapshotsClient.SnapshotContentUnavailableApiException(status, openSnapshotResult.getSnapshot().getMetadata().freeze());
            }
        }
        return ApiExceptionUtil.fromStatus(status);
    }
}
