/*
 * Runs StacktraceSender.sendStacktraces for the service's file list, then stops the service for
 * this start request.
 */
package crypto;

import android.util.Log;

import dk.lantevik.trace.ExceptionHandlerService;

public class StacktraceUploadTask extends SimplerAsyncTask<Void, Void> {
	final ExceptionHandlerService service;
	final String filesPath;
	final String[] stacktraceFiles;
	final String packageName;
	final int startId;



	public StacktraceUploadTask(ExceptionHandlerService service, String filesPath, String[] stacktraceFiles, String packageName, int startId) {
		this.service = service;
		this.filesPath = filesPath;
		this.stacktraceFiles = stacktraceFiles;
		this.packageName = packageName;
		this.startId = startId;
	}

	@Override
	protected Void doInBackground(Void... params) {
		StacktraceSender.sendStacktraces(filesPath, stacktraceFiles, packageName);
		return null;
	}

	/**
	 * stopSelf with startId stops the service only if no newer start request has arrived, so a
	 * later upload keeps it running.
	 */
	@Override
	protected void onPostExecute(Void result) {
		service.stopSelf(startId);
		Log.i("ExampleStudio", "Service: Stopping self");
	}
}
