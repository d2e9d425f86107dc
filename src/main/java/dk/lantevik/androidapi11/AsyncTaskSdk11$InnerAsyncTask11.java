/*
 * Holds the calls that need the API 11 AsyncTask executor methods, kept apart so that older
 * devices never load them. The public wrapper checks the SDK level before calling in.
 */
package dk.lantevik.androidapi11;

import android.annotation.TargetApi;
import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Inner class for Executors in Honeycomb
 */
@TargetApi(11)
class AsyncTaskSdk11$InnerAsyncTask11 {

	public static ThreadPoolExecutor getThreadPoolExecutor() {
		// Throws ClassCastException if the platform's thread pool executor is not a
		// ThreadPoolExecutor.
		return ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static void execute(Executor executor, Runnable runnable) {
		executor.execute(runnable);
	}

	public static <Params, Progress, Result> void executeOnThreadPoolExecutor(AsyncTask<Params, Progress, Result> asyncTask, Executor executor,
			Params[] params) {
		asyncTask.executeOnExecutor(executor, params);
	}

	public static <Params, Progress, Result> void executeOnSerialExecutor(AsyncTask<Params, Progress, Result> asyncTask, Params[] params) {
		// SERIAL_EXECUTOR runs the submitted tasks one at a time, in submission order.
		asyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
	}

	public static <Params, Progress, Result> void executeOnExecutor(AsyncTask<Params, Progress, Result> asyncTask, Executor executor, Params[] params) {
		asyncTask.executeOnExecutor(executor, params);
	}

	public static void executeOnExecutor(Executor executor, Runnable runnable) {
		executor.execute(runnable);
	}
}
