/*
 * Result that pairs a Status with FileUploadPreferences; UploadPreferencesCallback and
 * UploadPreferencesCallBase build it. Both fields are final. getFileUploadPreferences returns null
 * for results built from a status alone, so its value is only set when the status came from a
 * successful reply.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.DrivePreferencesApi;
import com.google.android.gms.drive.FileUploadPreferences;
import com.google.android.gms.internal.drive.zzcb;

final class UploadPreferencesResult implements DrivePreferencesApi.FileUploadPreferencesResult {
  private final Status status;
    private final FileUploadPreferences preferences;

    UploadPreferencesResult(zzcb driveClient, Status status, FileUploadPreferences preferences) {
        this.status = status;
        this.preferences = preferences;
  }

  @Override // com.google.android.gms.drive.DrivePreferencesApi.FileUploadPreferencesResult
  public final FileUploadPreferences getFileUploadPreferences() {
      return preferences;
    }

  @Override // com.google.android.gms.common.api.Result
  public final Status getStatus() {
    return this.status;
  }
}
