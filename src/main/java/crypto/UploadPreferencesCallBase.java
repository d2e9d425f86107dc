/*
 * Base for pending upload-preferences calls. When a call fails, createFailedResult returns an
 * UploadPreferencesResult carrying the status and null preferences, built with the zzcb stored
 * here.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.drive.zzau;
import com.google.android.gms.internal.drive.zzcb;

abstract class UploadPreferencesCallBase extends zzau {
    private final zzcb driveClient;

  public UploadPreferencesCallBase(zzcb driveClient, GoogleApiClient client) {
    super(client);
      this.driveClient = driveClient;
  }

  @Override
  protected Result createFailedResult(Status status) {
      return new UploadPreferencesResult(driveClient, status, null);
  }
}
