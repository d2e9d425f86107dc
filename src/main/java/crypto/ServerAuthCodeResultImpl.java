/*
 * Immutable result that pairs a server auth code with its Status; the package-private constructor
 * sets both once and the getters return them unchanged.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games$GetServerAuthCodeResult;

public final class ServerAuthCodeResultImpl implements Games$GetServerAuthCodeResult {
    private final String code;
    private final Status status;

    ServerAuthCodeResultImpl(Status status, String code) {
        this.status = status;
        this.code = code;
    }

    @Override
    public final String getCode() {
        return this.code;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
