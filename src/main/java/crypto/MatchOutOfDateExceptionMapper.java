/*
 * Maps a failed Status and its TurnBasedMatch to an ApiException: status code 26593 yields a
 * MatchOutOfDateApiException carrying the match, and any other code yields the generic exception
 * ApiExceptionUtil builds from the status.
 */
package crypto;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.games.TurnBasedMultiplayerClient;
import com.google.android.gms.games.internal.zzp;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

public final class MatchOutOfDateExceptionMapper implements zzp {
    @Override
    public final ApiException zza(@NonNull final Status status, @NonNull final Object o) {
        // The cast runs before the code check, so an object that is not a TurnBasedMatch throws
        // ClassCastException for every status.
        final TurnBasedMatch turnBasedMatch = (TurnBasedMatch) o;
        if (status.getStatusCode() == 26593) {
            return new TurnBasedMultiplayerClient.MatchOutOfDateApiException(status, turnBasedMatch);
        }
        return ApiExceptionUtil.fromStatus(status);
    }
}
