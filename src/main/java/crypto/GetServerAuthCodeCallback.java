/*
 * Callback that delivers a server auth code: zza converts the status code through
 * GamesStatusCodes.zza, wraps it with the code string in a ServerAuthCodeResultImpl and sets that
 * on the holder.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation$ResultHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.Games$GetServerAuthCodeResult;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.internal.zza;

public final class GetServerAuthCodeCallback extends zza {
    private final BaseImplementation$ResultHolder<Games$GetServerAuthCodeResult> holder;

    public GetServerAuthCodeCallback(BaseImplementation$ResultHolder<Games$GetServerAuthCodeResult> resultHolder) {
        // A null holder fails here, at construction, not when the result arrives.
        this.holder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
    }

    @Override
    public final void zza(int statusCode, String authCode) {
        this.holder.setResult(new ServerAuthCodeResultImpl(GamesStatusCodes.zza(statusCode), authCode));
    }
}
