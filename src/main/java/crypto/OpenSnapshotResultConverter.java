/*
 * Passes an open-snapshot Result straight through as the task value, only casting it to
 * OpenSnapshotResult.
 */
package crypto;

import android.support.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.snapshot.Snapshots;

public final class OpenSnapshotResultConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(@Nullable final Result result) {
        // A null result casts to null; a result of any other type throws ClassCastException.
        return (Snapshots.OpenSnapshotResult)result;
    }
}
