/*
 * Wraps a target in a Runnable whose run calls the target's resume method; create is the only way
 * to build one.
 */
package crypto;

import com.google.android.gms.ads.internal.zzbl;

public final class ResumeRunnable implements Runnable {
	 private final zzbl target;
	 
	 private ResumeRunnable(zzbl target) {
		 this.target = target;
	 }
	 
	 public static Runnable create(zzbl target) {
		 return new ResumeRunnable(target);
	 }
	 
	 public final void run() {
		 target.resume();
	 }
}
