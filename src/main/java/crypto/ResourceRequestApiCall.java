/*
 * Sends a caller-built zzgm request and a zzee argument through the service's four-argument zza,
 * with a null third argument. Replies are handled by zzgs around this call.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.drive.zzav;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzee;
import com.google.android.gms.internal.drive.zzgm;
import com.google.android.gms.internal.drive.zzgs;

public final class ResourceRequestApiCall extends zzav {
    private final zzgm request;
    private final zzee extraArgument;

    public ResourceRequestApiCall(zzaw driveClient, GoogleApiClient googleApiClient,
    zzgm driveHandshakeRequest, zzee extraArgument) {
        super(googleApiClient);
        this.request = driveHandshakeRequest;
        this.extraArgument = extraArgument;
    }

    /**
     * The zzgm type of the first argument decides which zza overload runs. FileRequestApiCall and
     * SingleRequestApiCall pass zzj requests instead.
     */
    @Override
    protected final void a(Api.AnyClient anyClient) {
        ((com.google.android.gms.internal.drive.zzeo) ((com.google.android.gms.internal.drive.zzaw) ((com.google.android.gms.internal.drive.zzaw) anyClient)).getService()).zza(this.request, this.extraArgument, null,
                new zzgs(this));
    }
}
