/*
 * Runnable posted to the UI thread by CrashHandler.showBadInstallDialog. It starts
 * ReinstallActivity in a new task with a boolean extra set to true, finishes the activity and
 * kills the process with exit code 10.
 */
package crypto;

import android.app.Activity;
import android.content.Intent;

import dk.lantevik.trace.ReinstallActivity;

final class ReinstallDialog implements Runnable {
	final Activity activity;

	ReinstallDialog(Activity activity) {
		this.activity = activity;
	}

	@Override public void run() {
		Intent intent = new Intent(activity.getApplicationContext(), ReinstallActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("", true);
		activity.startActivity(intent);
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(10);
	}
}
