/*
 * Task call that sends the Drive service a zzo request naming the request id of an open
 * DriveContents, with false as its second argument. It completes the task through zzhl.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzhl;
import com.google.android.gms.internal.drive.zzo;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DiscardContentsCall extends TaskApiCall {
  private final DriveContents contents;

  public DiscardContentsCall(zzch driveClient, DriveContents contents) {
    // Only the reference is kept here; the request id is read from zzh() when a() runs, not at
    // construction.
    this.contents = contents;
  }

  @Override // com.google.android.gms.common.api.internal.TaskApiCall
  protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    ((zzeo) ((zzaw) client).getService()).zza(new zzo(this.contents.zzh().getRequestId(), false), new zzhl(source));
  }
}
