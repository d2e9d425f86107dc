/*
 * Folds a client's service-binding report into the zzaj that started the connection. The zzaj is
 * held weakly, so a report that arrives after the zzaj is collected does nothing. Otherwise the
 * report must arrive on the looper of zzaj.d(client).d, and it runs under the lock from zzaj.c.
 */
package crypto;

import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zzaj;
import com.google.android.gms.common.internal.BaseGmsClient$ConnectionProgressReportCallbacks;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;

/**
 * Reports connection status information to the client and optionally adds error statuses to the
 * {@link zzaj}.
 */
public final class ConnectionReportCallback
    implements BaseGmsClient$ConnectionProgressReportCallbacks {

  private final Api<?> api;
  private final WeakReference<zzaj> clientRef;
  /**
   * Passed with each failed result to zzaj.a and read by ConnectClientsTask when it sorts clients.
   */
  final boolean showErrors;

  public ConnectionReportCallback(zzaj client, Api<?> api,
                                  boolean showErrors) {
    this.clientRef = new WeakReference<zzaj>(client);
    this.api = api;
    this.showErrors = showErrors;
  }

  @Override
  public final void onReportServiceBinding(@NonNull ConnectionResult result) {
    zzaj client = clientRef.get();
    if (client == null) {
      // The Client is already gone so we don't have anything to update.
      return;
    }

    // checkState throws IllegalStateException with this message on any other thread.
    Preconditions.checkState(
        Looper.myLooper() == zzaj.d(client).d.getLooper(),
        "onReportServiceBinding must be called on the GoogleApiClient handler thread");
    zzaj.c(client).lock();
    try {
      // When zzaj.a(client, 0) is false the report is dropped, whether or not it succeeded.
      if (!zzaj.a(client, 0)) {
        return;
      }
      if (!result.isSuccess()) {
        zzaj.a(client, result, api, showErrors);
      }
      // zzaj.j runs only after any failure has been recorded, so it sees this result.
      if (zzaj.k(client)) {
        zzaj.j(client);
      }
    } finally {
      zzaj.c(client).unlock();
    }
  }
}
