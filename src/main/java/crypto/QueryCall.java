/*
 * Task call that runs a Drive Query. The query is wrapped in a zzgk request and sent to the
 * service, and a zzhh wrapper around the task source receives the reply.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzgk;
import com.google.android.gms.internal.drive.zzhh;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class QueryCall extends TaskApiCall {
  private final Query query;

  public QueryCall(zzch driveClient, Query query) {
    // Stored as given; it is read only when a() builds the request.
    this.query = query;
  }

  @Override // com.google.android.gms.common.api.internal.TaskApiCall
  protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    ((zzeo) ((zzaw) client).getService()).zza(new zzgk(this.query), new zzhh(source));
  }
}
