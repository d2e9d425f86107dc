package dk.lantevik.androidapi11;

import android.os.AsyncTask;

import crypto.SdkVersion;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Executors for async task. On API 11 and above the tasks are run with
 * {@link AsyncTask#executeOnExecutor}, on older versions with {@link AsyncTask#execute(Object...)}.
 */
public class AsyncTaskSdk11 {
	/**
	 * Thread pool executor for async task; for pre-honeycomb we will use a fixed thread pool.
	 */
	public final static Executor networkExecutor;

	/**
	 * Always a fixed pool of five threads, on every API level.
	 */
	public final static Executor computationExecutor;

	static {
		// The platform thread pool executor is only referenced on API 11 and above, where the
		// inner class can load.
		if (SdkVersion.sdkInt >= 11) {
			networkExecutor = AsyncTaskSdk11$InnerAsyncTask11.getThreadPoolExecutor();
		}
		else {
			// Before API 11 the network executor is a fixed pool of five threads.
			networkExecutor = Executors.newFixedThreadPool(5);
		}
		computationExecutor = Executors.newFixedThreadPool(5);
	}

	/**
	 * {@link ThreadPoolExecutor} for running background async tasks.
	 * @return the thread pool executor, or null before API 11
	 */
	public static ThreadPoolExecutor getNetworkThreadPoolExecutor() {
		// Returns null below API 11 even though networkExecutor is set there, so callers must
		// check for null.
		if (SdkVersion.sdkInt >= 11) {
			return AsyncTaskSdk11$InnerAsyncTask11.getThreadPoolExecutor();
		}
		return null;
	}

	/**
	 * {@link Executor} for running background computation tasks.
	 * @return the computation executor
	 */
	public static Executor getComputationThreadPoolExecutor() {
		return computationExecutor;
	}

	/**
	 * {@link AsyncTask#execute(Object...)} must be invoked on the UI thread.
	 * 
	 * @param asyncTask
	 *            {@link AsyncTask}
	 * @param params
	 *            task params
	 */
	public static <Params, Progress, Result> void executeOnNetworkThreadPoolExecutor(AsyncTask<Params, Progress, Result> asyncTask,
			Params... params) {
		// Below API 11 the executor choice is ignored and the task uses the platform default from
		// execute().
		if (SdkVersion.sdkInt >= 11) {
			AsyncTaskSdk11$InnerAsyncTask11.executeOnThreadPoolExecutor(asyncTask, networkExecutor, params);
		}
		else {
			asyncTask.execute(params);
		}
	}

	/**
	 * {@link AsyncTask#execute(Object...)} must be invoked on the UI thread.
	 * 
	 * @param asyncTask
	 *            {@link AsyncTask}
	 * @param params
	 *            task params
	 */
	public static <Params, Progress, Result> void executeOnComputationThreadPoolExecutor(AsyncTask<Params, Progress, Result> asyncTask,
			Params... params) {
		// Below API 11 the task does not run on computationExecutor; it falls back to execute().
		if (SdkVersion.sdkInt >= 11) {
			AsyncTaskSdk11$InnerAsyncTask11.executeOnThreadPoolExecutor(asyncTask, computationExecutor, params);
		}
		else {
			asyncTask.execute(params);
		}
	}

	/**
	 * {@link AsyncTask#execute(Object...)} must be invoked on the UI thread.
	 * 
	 * @param asyncTask
	 *            {@link AsyncTask}
	 * @param params
	 *            task params
	 */
	public static <Params, Progress, Result> void executeOnSerialExecutor(AsyncTask<Params, Progress, Result> asyncTask,
			Params... params) {
		// Below API 11 execute() is used, and it may not be serial there.
		if (SdkVersion.sdkInt >= 11) {
			AsyncTaskSdk11$InnerAsyncTask11.executeOnSerialExecutor(asyncTask, params);
		}
		else {
			asyncTask.execute(params);
		}
	}

	/**
	 * {@link AsyncTask#execute(Object...)} must be invoked on the UI thread.
	 * 
	 * @param asyncTask
	 *            {@link AsyncTask}
	 * @param executor
	 *            {@link Executor}
	 * @param params
	 *            task params
	 */
	public static <Params, Progress, Result> void executeOnExecutor(AsyncTask<Params, Progress, Result> asyncTask, Executor executor,
			Params... params) {
		// The given executor is only used from API 11 and above.
		if (SdkVersion.sdkInt >= 11) {
			AsyncTaskSdk11$InnerAsyncTask11.executeOnExecutor(asyncTask, executor, params);
		}
		else {
			asyncTask.execute(params);
		}
	}

	/**
	 * Execute the runnable on the specified {@link Executor}
	 * 
	 * @param executor
	 *            {@link Executor} to run {@link Runnable} on
	 * @param runnable
	 *            {@link Runnable} to run
	 */
	public static void executeOnExecutor(Executor executor, Runnable runnable) {
		// Below API 11 the executor is ignored and each runnable gets a new thread.
		if (SdkVersion.sdkInt >= 11) {
			AsyncTaskSdk11$InnerAsyncTask11.execute(executor, runnable);
		}
		else {
			(new Thread(runnable)).start();
		}
	}
}
