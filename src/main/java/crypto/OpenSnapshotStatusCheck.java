/*
 * Accepts a status through zza when it succeeded or carries status code 4004; every other failing
 * code gives false.
 */
package crypto;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.internal.zzr;

public final class OpenSnapshotStatusCheck implements zzr {
    @Override
    public final boolean zza(@NonNull final Status status) {
        if (status.isSuccess() || status.getStatusCode() == 4004) {
            return true;
        }
        return false;
    }
}
