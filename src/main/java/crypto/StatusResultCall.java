/*
 * A call whose result is fixed in the constructor from the given Status. Its `a(...)` does
 * nothing, so no service is contacted.
 */
package crypto;

import android.annotation.SuppressLint;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.drive.zzav;

@SuppressLint("MissingRemoteException")
public final class StatusResultCall extends zzav {
    public StatusResultCall(GoogleApiClient googleApiClient, Status status) {
        super(googleApiClient);
        // Called from the constructor, so the result exists as soon as the object does.
        setResult(status);
    }

    @Override
    protected final void a(Api.AnyClient anyClient) {
        // The result is already set in the constructor.
    }
}
