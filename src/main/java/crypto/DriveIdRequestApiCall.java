/*
 * Sends a zzgm request built from a DriveId and the mode field through the service's four-argument
 * zza. Both middle arguments are null, and replies are handled by zzgs around this call.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.internal.drive.zzav;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgm;
import com.google.android.gms.internal.drive.zzgs;

public final class DriveIdRequestApiCall extends zzav{
    private final DriveId driveId;
    private final int mode;

    public DriveIdRequestApiCall(zzaw driveClient, GoogleApiClient googleApiClient, DriveId driveId, int requestedMode) {
        super(googleApiClient);
        this.driveId = driveId;
        // The passed value is ignored; the request always uses 1.
        this.mode = 1;
    }

    /**
     * ResourceRequestApiCall also sends a zzgm as the first argument, but it lets the caller build
     * the request and supply the second argument.
     */
    @Override
    protected final void a(Api.AnyClient anyClient) {
        ((zzeo) ((zzaw) ((zzaw) anyClient)).getService()).zza(new zzgm(this.driveId, this.mode), null, null, new zzgs(this));
    }
}
