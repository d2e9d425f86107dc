/*
 * Task call that resolves locally, without contacting the Drive service, by checking the client's
 * zzad value. It has the same shape as AppFolderScopeCall, which checks zzae instead.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzbs;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FileScopeCheckCall extends TaskApiCall {
  public FileScopeCheckCall(zzch driveClient) {
  }

  @Override // com.google.android.gms.common.api.internal.TaskApiCall
  protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    zzaw apiClient = (zzaw) client;
    // A null from zzad fails the task with an ApiException of status code 10. Otherwise zzad is
    // read again and wrapped in zzbs as the result.
    if (apiClient.zzad() == null) {
      source.setException(new ApiException(new Status(10, "Drive#SCOPE_FILE must be requested")));
    } else {
      source.setResult(new zzbs(apiClient.zzad()));
    }
  }
}
