package dk.lantevik.trace;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import crypto.StacktraceUploadTask;

/**
 * Uploads the stacktrace files named in the start intent; each start stops itself when its upload
 * has finished.
 */
public class ExceptionHandlerService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String appPackage = intent.getStringExtra("appPackage");
		final String filesPath = intent.getStringExtra("filesPath");
		final String[] filesList = intent.getStringArrayExtra("filesList");
		// startId goes to the task so that its finish stops only this start, not later ones still
		// uploading.
		new StacktraceUploadTask(this, filesPath, filesList, appPackage, startId).executeOnNetworkDetached();
		// Not sticky: a process killed mid-upload does not restart the service, and those files
		// wait for the next start.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
