/*
 * Sends a caller-built zzj request through the service's four-argument zza, with null second and
 * third arguments. Replies are handled by zzgs around this call.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.drive.zzav;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgs;
import com.google.android.gms.internal.drive.zzj;

public final class SingleRequestApiCall extends zzav{
    private final zzj request;

    public SingleRequestApiCall(zzaw driveClient, GoogleApiClient googleApiClient,
    zzj request) {
        super(googleApiClient);
        this.request = request;
    }

    /**
     * This is the same call as in FileRequestApiCall, with null in place of its zzee argument.
     */
    @Override
    protected final void a(Api.AnyClient anyClient) {
        ((zzeo) ((zzaw) ((zzaw) anyClient)).getService()).zza(this.request, null, null,
                new zzgs(this));
    }
}
