/*
 * Accepts a status through zza when it is a success or carries status code 5; any other failing
 * code returns false.
 */
package crypto;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.internal.zzr;

public final class CodeFiveAcceptCheck implements zzr {
    @Override
    public final boolean zza(@NonNull Status status) {
        if (status.isSuccess() || status.getStatusCode() == 5) {
            return true;
        }
        return false;
    }
}
