/*
 * Accepts a status when it reports success or when its code is 5; every other code is rejected.
 */
package crypto;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.internal.zzr;

public final class StatusSuccessChecker implements zzr {
    @Override
    public final boolean zza(@NonNull Status status) {
        if (status.isSuccess() || status.getStatusCode() == 5) {
            return true;
        }
        return false;
    }
}
