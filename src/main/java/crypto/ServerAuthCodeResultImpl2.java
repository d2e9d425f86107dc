/*
 * A GetServerAuthCodeResult that carries only a Status; getCode returns null for every instance.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

final class ServerAuthCodeResultImpl2 implements Games.GetServerAuthCodeResult {
    private final Status status;

    ServerAuthCodeResultImpl2(final GamesCallWithResult gamesCallWithResult, final Status status) {
        this.status = status;
    }

    @Override
    public final String getCode() {
        return null;
    }

    @Override
    public final Status getStatus() {
        // Returns the status given to the constructor, whether it reports success or failure.
        return this.status;
    }
}
