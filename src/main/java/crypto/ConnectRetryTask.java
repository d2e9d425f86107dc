/*
 * When the state manager still matches its owner, reports API_UNAVAILABLE with no resolution to
 * the stored callbacks; ConnectClientsTask posts it for a client whose own availability check
 * fails.
 */
package crypto;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zzbc;
import com.google.android.gms.common.internal.BaseGmsClient$ConnectionProgressReportCallbacks;

final class ConnectRetryTask extends StateTask {
  private final BaseGmsClient$ConnectionProgressReportCallbacks callbacks;

  ConnectRetryTask(
      ConnectClientsTask parent,
      zzbc owner,
      BaseGmsClient$ConnectionProgressReportCallbacks callbacks) {
    super(owner);
    this.callbacks = callbacks;
  }

  @Override
  public final void execute() {
    callbacks.onReportServiceBinding(
        new ConnectionResult(ConnectionResult.API_UNAVAILABLE, null));
  }
}
