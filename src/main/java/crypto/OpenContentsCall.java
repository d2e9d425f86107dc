/*
 * Sends a zzgd request for an existing contents object. The request is built from its DriveId, the
 * fixed value 536870912 and the request id of `zzbi.a(contents)`. Replies go to a
 * ContentsResultCallback holding this call and no progress listener.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzbi;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgd;

public final class OpenContentsCall extends ContentsApiCall{
    private final zzbi contents;

    public OpenContentsCall(zzbi driveContentsImpl, GoogleApiClient googleApiClient) {
        super(googleApiClient);
        this.contents = driveContentsImpl;
    }

    /**
     * Unlike DownloadContentsCall, this ignores the service's return value, so no ICancelToken is
     * passed on.
     */
    @Override
    protected final void a(Api.AnyClient anyClient) {
        ((zzeo) ((zzaw) ((zzaw) anyClient)).getService()).zza(new zzgd(this.contents.getDriveId(), 536870912, zzbi.a(this.contents).getRequestId()), new ContentsResultCallback(this, null));
    }
}
