/*
 * Pending call that wraps a zzei value in a zzgo request and sends it to the Drive service. A zzgs
 * wrapper around this call receives the reply.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.drive.zzav;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzcb;
import com.google.android.gms.internal.drive.zzei;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgo;
import com.google.android.gms.internal.drive.zzgs;

public final class UpdateUploadPreferencesCall extends zzav {
    private final zzei request;

    public UpdateUploadPreferencesCall(zzcb client, GoogleApiClient apiClient, zzei request) {
        super(apiClient);
        // Kept as given and read only when a() builds the zzgo request.
        this.request = request;
    }

  @Override
  protected final void a(Api.AnyClient client) {
    ((zzeo) ((zzaw) client).getService()).zza(new zzgo(this.request), new zzgs(this));
    }
}
