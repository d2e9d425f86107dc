/*
 * When the state manager still matches the owner given to the constructor, passes the stored
 * ConnectionResult to zzaj.a along with the parent task's owner.
 */
package crypto;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zzaj;
import com.google.android.gms.common.api.internal.zzbc;

final class ConnectFailedTask extends StateTask {
  private final ConnectionResult result;
  private final ConnectClientsTask parent;

  ConnectFailedTask(ConnectClientsTask parent, zzbc owner, ConnectionResult result) {
    super(owner);
    this.parent = parent;
    this.result = result;
  }

  @Override
  public final void execute() {
    zzaj.a(parent.owner, result);
  }
}
