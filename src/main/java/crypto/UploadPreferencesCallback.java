/*
 * Service callback that turns each reply into an UploadPreferencesResult and hands it to the
 * result holder. A Status-only reply yields null preferences under that status. A zzfd reply
 * yields RESULT_SUCCESS with the preferences taken from its a field.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.drive.DrivePreferencesApi;
import com.google.android.gms.internal.drive.zzcb;
import com.google.android.gms.internal.drive.zzfd;
import com.google.android.gms.internal.drive.zzl;

final class UploadPreferencesCallback extends zzl {
  private final zzcb driveClient;
    private final BaseImplementation.ResultHolder<DrivePreferencesApi.FileUploadPreferencesResult> resultHolder;

    UploadPreferencesCallback(zzcb driveClient, BaseImplementation.ResultHolder resultHolder) {
        this.driveClient = driveClient;
        this.resultHolder = resultHolder;
  }

  @Override
  public final void zza(Status status) {
      resultHolder.setResult(new UploadPreferencesResult(driveClient, status, null));
    }

  @Override
  public final void zza(zzfd data) {
      resultHolder.setResult(new UploadPreferencesResult(driveClient, Status.RESULT_SUCCESS, data.a));
    }
}
