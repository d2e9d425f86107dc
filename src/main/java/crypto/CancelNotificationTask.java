/*
 * When run, passes zzaj.a(owner) to cancelAvailabilityErrorNotifications on the object that
 * zzaj.b(owner) returns; the constructor only stores the owner.
 */
package crypto;

import com.google.android.gms.common.api.internal.zzaj;

// Runnable that cancels pending availability error notifications.
public final class CancelNotificationTask implements Runnable {
  private final zzaj owner;

  public CancelNotificationTask(zzaj owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    zzaj.b(owner).cancelAvailabilityErrorNotifications(zzaj.a(owner));
  }
}
