/*
 * Runnable posted to the UI thread by CrashHandler.showOutOfMemoryDialog. It starts
 * OutOfMemoryActivity in a new task, finishes the crashing activity and kills the process with
 * exit code 10.
 */
package crypto;

import android.app.Activity;
import android.content.Intent;

import dk.lantevik.trace.OutOfMemoryActivity;

final class OutOfMemoryDialog implements Runnable {
	final Activity activity;

	OutOfMemoryDialog(Activity activity) {
		this.activity = activity;
	}

	@Override public void run() {
		Intent intent = new Intent(activity.getApplicationContext(), OutOfMemoryActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(10);
	}
}
