/*
 * Task call that asks the Drive service for new contents. It sends a zzr request built from the
 * stored flags and completes the task through a zzhc wrapper.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzhc;
import com.google.android.gms.internal.drive.zzr;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CreateContentsCall extends TaskApiCall {
  /**
   * Holds 536870912 in every instance; ReopenContentsCall passes the same value when it builds its
   * zzgd request.
   */
  private final int flags;

  public CreateContentsCall(zzch driveClient, int flags) {
    // The passed flags are ignored; a fixed mode is always used.
    this.flags = 536870912;
  }

  @Override // com.google.android.gms.common.api.internal.TaskApiCall
  protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    ((zzeo) ((zzaw) client).getService()).zza(new zzr(this.flags), new zzhc(source));
  }
}
