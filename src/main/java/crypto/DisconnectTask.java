/*
 * Calls disconnect on the object GoogleApiManager$zza.c returns for the owner's callback field;
 * SignOutCallback posts this once sign-out completes.
 */
package crypto;

import com.google.android.gms.common.api.internal.GoogleApiManager$zza;

final class DisconnectTask implements Runnable {
  private final SignOutCallback owner;

  DisconnectTask(SignOutCallback owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    GoogleApiManager$zza.c(this.owner.callback).disconnect();
  }
}
