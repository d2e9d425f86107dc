/*
 * Passes a caller-built zzj request and a zzee argument to the service's four-argument zza, with a
 * null third argument. Replies are handled by zzgs around this call.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.drive.zzav;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzee;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgs;
import com.google.android.gms.internal.drive.zzj;

public final class FileRequestApiCall extends zzav {
    private final zzj request;
    private final zzee extraArgument;

    public FileRequestApiCall(zzaw driveClient, GoogleApiClient googleApiClient,
    zzj request, zzee extraArgument) {
        super(googleApiClient);
        this.request = request;
        this.extraArgument = extraArgument;
    }

    /**
     * Differs from SingleRequestApiCall only in passing extraArgument instead of null as the
     * second argument. ResourceRequestApiCall does the same with a zzgm request instead of a zzj.
     */
    @Override
    protected final void a(Api.AnyClient anyClient) {
        ((zzeo) ((zzaw) ((zzaw) anyClient)).getService()).zza(this.request, this.extraArgument, null,
                new zzgs(this));
    }
}
