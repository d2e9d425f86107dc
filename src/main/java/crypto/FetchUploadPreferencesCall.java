/*
 * Pending call that asks the Drive service, through zzb, for upload preferences. The reply goes to
 * an UploadPreferencesCallback that holds this call as its result holder, and failures before a
 * reply use the base class's failed result.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzcb;
import com.google.android.gms.internal.drive.zzeo;

public final class FetchUploadPreferencesCall extends UploadPreferencesCallBase {
  private final zzcb driveClient;

  public FetchUploadPreferencesCall(zzcb driveClient, GoogleApiClient client) {
    super(driveClient, client);
    this.driveClient = driveClient;
  }

  @Override
  protected final void a(Api.AnyClient client) {
    ((zzeo) ((zzaw) client).getService()).zzb(new UploadPreferencesCallback(this.driveClient, this));
  }
}
