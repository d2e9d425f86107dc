/*
 * Requests a file's contents from the Drive service with the stored mode and passes the service's
 * reply on as an ICancelToken. The zzgd request carries the file's DriveId, the mode and 0.
 * Replies go to a ContentsResultCallback holding this call and the progress listener.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzbn;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgd;

public final class DownloadContentsCall extends ContentsApiCall{
    private final zzbn file;
    private final int mode;
    private final DriveFile.DownloadProgressListener listener;

    public DownloadContentsCall(zzbn driveFileImpl, GoogleApiClient googleApiClient, int mode, DriveFile.DownloadProgressListener downloadProgressListener) {
        super(googleApiClient);
        this.file = driveFileImpl;
        this.mode = mode;
        this.listener = downloadProgressListener;
    }

    @Override
    protected final void a(Api.AnyClient anyClient) {
        // The a field of the returned object goes through `ICancelToken.Stub.asInterface`, and the
        // inherited one-argument `a(...)` receives the token. OpenContentsCall passes a request id
        // where this passes 0, and it ignores the return value.
        a(ICancelToken.Stub.asInterface(((zzeo) ((zzaw) ((zzaw) anyClient)).getService()).zza(new zzgd(this.file.getDriveId(), this.mode, 0), new ContentsResultCallback(this, this.listener)).a));
    }
}
