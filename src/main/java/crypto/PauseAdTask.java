/*
 * Runnable that pauses the given zzbl ad when run. create is the only way to build one, and it
 * returns the task typed as a plain Runnable.
 */
package crypto;

import com.google.android.gms.ads.internal.zzbl;

public final class PauseAdTask implements Runnable {
  private final zzbl ad;

  private PauseAdTask(zzbl ad) {
    this.ad = ad;
  }

  public static Runnable create(zzbl ad) {
    return new PauseAdTask(ad);
  }

  @Override
  public final void run() {
    ad.pause();
  }
}
