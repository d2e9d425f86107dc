/*
 * Closes a contents object on the Drive service. `a(...)` takes the zzeo service from the client
 * and sends a zzo request built from the request id of `zzbi.a(contents)` and false. The reply
 * goes through zzgs, which wraps this call.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.drive.zzav;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzbi;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgs;
import com.google.android.gms.internal.drive.zzo;

public final class CloseContentsCall extends zzav{
    private final zzbi contents;

    public CloseContentsCall(zzbi driveContentsImpl, GoogleApiClient googleApiClient) {
        super(googleApiClient);
        this.contents = driveContentsImpl;
    }

    /**
     * The client must be a zzaw, or the cast throws ClassCastException before any request is sent.
     */
    @Override
    protected final void a(Api.AnyClient anyClient) {
        ((zzeo) ((zzaw) ((zzaw) anyClient)).getService()).zza(new zzo(zzbi.a(this.contents).getRequestId(), false), new zzgs(this));
    }
}
