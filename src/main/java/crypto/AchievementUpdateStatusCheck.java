/*
 * Decides, through zza, which statuses count as acceptable: a success, or a failure carrying
 * status code 3003.
 */
package crypto;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.internal.zzr;

public final class AchievementUpdateStatusCheck implements zzr {
    @Override
    public final boolean zza(@NonNull final Status status) {
        // Every other failing code falls through to false.
        if (status.isSuccess() || status.getStatusCode() == 3003) {
            return true;
        }
        return false;
    }
}
