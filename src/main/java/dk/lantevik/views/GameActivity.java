/*
 * Abstract base activity that, on creation, registers crash and exception reporting, requires the
 * cloud settings store to be ready and reads the stored full-screen flag; when settings are
 * missing it finishes, or throws in debug builds. Full-screen mode is reapplied on create, on
 * every resume and on every window focus gain. Display metrics are recomputed from the default
 * display before layout inflation, dialog creation and preparation, resume and activity results.
 * Lifecycle callbacks log under a per-instance id and keep paused, stopped and destroyed flags
 * that subclasses query, while actions queued in a set run once on the next resume. The analytics
 * tracker is built lazily on first request.
 */
package dk.lantevik.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.common.collect.Lists;

import crypto.AdResourceIds;
import crypto.Analytics;
import crypto.CloudPrefKey;
import crypto.CloudSettingsProvider;
import crypto.CrashReporter;
import crypto.DeviceInfo;
import crypto.DisplayMetricsManager2;
import crypto.ExceptionReporter;
import crypto.Logger;
import crypto.MaskedInt;
import crypto.MemoryInfoUtils;
import crypto.SdkVersion;
import crypto.SimplerAsyncTask;
import crypto.ThreadChecks;

import dk.lantevik.androidapi11.StrictModeSdk11;
import dk.lantevik.androidapi19.SetFullScreen;
import dk.lantevik.androidapi5.ActivitySdk5;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Base activity for the game screens. Handles full screen mode, display
 * metrics, lifecycle logging and the analytics tracker.
 */
public abstract class GameActivity extends Activity {

	/**
	 * Preference key name handed to CrashReporter.setVersionCodes in onCreate together with
	 * previousVersionPref.
	 */
	public static String firstVersionKey = "prefKeyFirstVersioncodeOfThisAppSeen";
	/**
	 * Stored only locally, not in the cloud, and defaults to true; onCreate copies it into
	 * fullScreenEnabled.
	 */
	public static CloudPrefKey<Boolean> fullScreenPref = CloudPrefKey.createNotInCloud("fullScreen", true, Boolean.class);

	//stats
	public static CloudPrefKey<MaskedInt> gamesPlayedPref = CloudPrefKey.createSum("prefKeyNumberOfGamesPlayed");
	public static CloudPrefKey<Integer> actStartsPref = CloudPrefKey.createNotInCloud("actStartsLocal", 0, Integer.class);

	// density dpi values
	public static final float[] densityDpiValues = {120.0f, 160.0f, 240.0f, 320.0f, 480.0f};

	/**
	 * When false, finish and startActivityForResult override the pending
	 * transition with no animation.
	 */
	private static boolean disableTransitionAnimation = true;

	/**
	 * Incremented for each game activity instance.
	 */
	private static int instanceCounter = 0;

	/**
	 * Each instance takes the current counter value and then increments it, so the first activity
	 * created gets 0 and the next 1; it tags every lifecycle log line so that interleaved
	 * instances can be told apart.
	 */
	public final int instanceId = instanceCounter++;


	/**
	 * Last requested full-screen state; applyFullScreen reapplies it, so setFullScreen must update
	 * it for the choice to survive resume and focus changes.
	 */
	private boolean fullScreenEnabled;

	private DensityConfig densityConfig = DensityConfig.DENSITY_DEFAULT;

	/**
	 * Null until updateDisplayMetrics first runs; getDensity depends on it having been set.
	 */
	private DisplayMetrics displayMetrics;

	/**
	 * Runnables to run once on the next onResume; being a set, the same instance added twice runs
	 * only once, and the run order is not defined.
	 */
	private final Set<Runnable> pendingOnResumeActions = new HashSet<Runnable>();

	/**
	 * Both flags start true, so a new instance reports paused and stopped until onResume and
	 * onStart have run.
	 */
	private boolean paused = true;
	private boolean stopped = true;


	/**
	 * Set at the very start of onDestroy; isAlive combines it with isFinishing.
	 */
	private boolean destroyed;


	/**
	 * Created during construction, so it is bound to the looper of the constructing thread, which
	 * for an activity is the main thread.
	 */
	public final Handler handler = new Handler();

	/**
	 * Built on the first getTracker call and reused afterwards.
	 */
	private Tracker analyticsTracker;

	/**
	 * Returns the live set rather than a copy, so callers can add actions that onResume will run.
	 */
	public static Set getPendingOnResumeActions(GameActivity activity) {
		return activity.pendingOnResumeActions;
	}


	/**
	 * Key of the previous version code; created in {@code onCreate(Bundle)}.
	 */
	public static CloudPrefKey<Integer> previousVersionPref;


	/**
	 * Initialises the framework and checks if app settings have been
	 * initialised; if not, the activity is finished.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Recreated on every onCreate with the build's base version code as default, before
		// setVersionCodes below reads it.
		previousVersionPref = CloudPrefKey.createNotInCloud("PREF_KEY_PREVIOUS_VERSION", DeviceInfo.getInstance().baseVersionCode, Integer.class);
		initFramework(this);

		CrashReporter.checkInitialized();

		CrashReporter.logActivity(this);
		ThreadChecks.markUiThread();

		Logger.logTagged(this, instanceId, "onCreate");
		super.onCreate(savedInstanceState);
		
		// Settings are needed to read fullScreenPref; without them a debug build fails loudly,
		// while a release build finishes the activity but still runs the rest of onCreate.
		if (CloudSettingsProvider.isInitialized()) {
			fullScreenEnabled = CloudSettingsProvider.isInitialized() && CloudSettingsProvider.getInstance().get(fullScreenPref);
			applyFullScreen();

			//remember the current activity
			SimplerAsyncTask.setForegroundActivity(this);
			
			// Refreshes the shared display metrics holder from the current default display.
			DisplayMetricsManager2.updateFromDisplay(getWindowManager().getDefaultDisplay());
			CrashReporter.setVersionCodes(getBaseContext(), firstVersionKey, previousVersionPref);
		}
		else if (DeviceInfo.getInstance().debug) {
			throw new IllegalStateException("This is an error if main activity, init settings is missing, otherwise safe to ignore");
		}
		else {
			finish();
		}

		//this should help detect threading problems
		if (DeviceInfo.getInstance().debug && Logger.memoryLogging) {
			StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog();
			if (Logger.performanceEnabled) {
				StrictModeSdk11.penaltyFlashScreen(builder);
			}
			StrictMode.setThreadPolicy(builder.build());
		}
	}

	/**
	 * True until onDestroy starts or finish has been requested.
	 */
	public boolean isAlive() {
		return !destroyed && !isFinishing();
	}

	/**
	 * Applies the mode and remembers it, so later resumes and focus gains keep it.
	 */
	public void setFullScreen(boolean fullScreen) {
		SetFullScreen.setFullScreenMode(getWindow(), fullScreen);
		fullScreenEnabled = fullScreen;
	}

	/**
	 * Reapplies the remembered state without changing it.
	 */
	public void applyFullScreen() {
		SetFullScreen.setFullScreenMode(getWindow(), fullScreenEnabled);
	}

	
	private static void initFramework(Activity activity) {
		ExceptionReporter.register(activity);
	}


	public final void setDensityConfig(DensityConfig config) {
		this.densityConfig = config;
	}

	/**
	 * Recomputes from the current default display on each call, so a size or orientation change is
	 * picked up by the next inflation, dialog, resume or activity result.
	 */
	public final void updateDisplayMetrics() {
		this.displayMetrics = computeDisplayMetrics(
				getResources(), 
				densityConfig, 
				getWindowManager().getDefaultDisplay()
		);
	}

	/**
	 * Fills a new DisplayMetrics from the given display; the result reflects the display at call
	 * time.
	 */
	public static DisplayMetrics computeDisplayMetrics(Resources r, DensityConfig densityConfig, Display display) {

		final DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);

		return dm;
	}


	/**
	 * One of the updateDisplayMetrics callers must have run first, otherwise displayMetrics is
	 * still null.
	 */
	public float getDensity() {
		return displayMetrics.density;
	}

	/**
	 * Updates the display metrics before returning the layout inflater.
	 */
	@Override
	public LayoutInflater getLayoutInflater() {
		// Refreshed before inflating, so views built from this inflater see current metrics.
		updateDisplayMetrics();
		return super.getLayoutInflater();
	}

	//////////////// START DIALOG HANDLING, ensuring we have correct display metrics //////////
	@Override
	protected Dialog onCreateDialog(int id) {
		Logger.logTagged(this, instanceId, "onCreateDialog");
		updateDisplayMetrics();
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		Logger.logTagged(this, instanceId, "onPrepareDialog");
		updateDisplayMetrics();
		super.onPrepareDialog(id, dialog);
	}
	
	@Override
	protected void onResume() {
		Logger.logTagged(this, instanceId, "onResume");

		super.onResume();
		// Metrics are refreshed after super.onResume and before pending actions run, so those
		// actions see current values.
		updateDisplayMetrics();

		this.paused = false;
		// The set is copied and cleared before running, so an action that queues another one does
		// not disturb the loop; the new action waits for the following resume.
		if (pendingOnResumeActions.size() > 0) {
			if (Logger.crashlyticsGate) {
				Logger.debug("PriveMex", "GameActivity.onResume - Running pendingOnResumeActions");
			}
			ArrayList<Runnable> list = Lists.newArrayList(pendingOnResumeActions);
			pendingOnResumeActions.clear();
			for (Runnable runnable : list) {
				runnable.run();
			}
		}

		// Full screen is applied last, after pending actions, on every resume.
		applyFullScreen();
	}

	@Override
	protected void onPause() {
		Logger.logTagged(this, instanceId, "onPause");
		super.onPause();
		// Set after super.onPause, so isPaused still reports false while the superclass pauses.
		this.paused = true;
	};

	@Override
	protected void onStart() {
		// The multiplication uses a long literal so the product cannot overflow int; for example
		// 3,000,000 times 1024 exceeds Integer.MAX_VALUE.
		String memoryUsed = MemoryInfoUtils.formatBytes(
				MemoryInfoUtils.getPrivateDirty(this) * 1024l
		);
		Logger.logTagged(this, instanceId, "onStart - MemUseTotal=" + memoryUsed);

		super.onStart();

		this.stopped = false;
	}

	@Override
	protected void onStop() {
		Logger.logTagged(this, instanceId, "onStop");
		super.onStop();
		this.stopped = true;
	};

	@Override
	protected void onDestroy() {
		// Marked destroyed before the superclass runs, so isAlive already returns false during
		// teardown.
		destroyed = true;
		Logger.logTagged(this, instanceId, "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.logTagged(this, instanceId, "onActivityResult'", 
				requestCode + ", " + resultCode);

		super.onActivityResult(requestCode, resultCode, data);

		// Refreshed after the result is delivered, since another activity was in front meanwhile.
		updateDisplayMetrics();
	}

	/**
	 * Overrides the pending transition with none unless
	 * disableTransitionAnimation is set.
	 */
	@Override
	public void finish() {
		Logger.logTagged(this, instanceId, "finish");
		super.finish();
		// The pending transition is replaced with no animation, both resource ids being 0, only
		// when disableTransitionAnimation is false.
		if (!disableTransitionAnimation) {
			ActivitySdk5.overridePendingTransition(this, 0, 0);
		}
	}

	/**
	 * Overrides the pending transition with none unless
	 * disableTransitionAnimation is set.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		Logger.logTagged(this, instanceId,
				"startActivityForResult: " + requestCode);

		super.startActivityForResult(intent, requestCode);
		if (!disableTransitionAnimation) {
			ActivitySdk5.overridePendingTransition(this, 0, 0);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState){
		Logger.logTagged(this, instanceId, "onSaveInstanceState");
		// On SDK levels 11 through 16 a fixed key and value are put into the bundle before the
		// superclass writes its own state.
		if(11 <= SdkVersion.sdkInt && SdkVersion.sdkInt < 17){
			outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * Enforce full screen every time windows gain focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Only focus gains reapply the stored mode; a focus loss leaves the window untouched.
		if (hasFocus) {
			applyFullScreen();
		}
	}

	public final boolean isPaused() {
		return paused;
	}

	public boolean isStopped() {
		return stopped;
	}

	/**
	 * Returns the Google Analytics tracking id.
	 */
	protected String getTrackingId() {
		return getResources().getString(AdResourceIds.ga_trackingId);
	}

	/**
	 * Synchronized so that concurrent first calls build a single tracker; throws
	 * IllegalStateException whenever analytics are disabled, even if a tracker was built earlier.
	 */
	public synchronized Tracker getTracker() {
		if (!Analytics.isEnabled()) {
			throw new IllegalStateException("disabled");
		}

		if (analyticsTracker == null) {
			analyticsTracker = 
					GoogleAnalytics.getInstance(this)
					.newTracker(getTrackingId());
			// The timeout is in seconds: 5*60 gives 300 seconds, that is five minutes.
			analyticsTracker.setSessionTimeout(5*60);
			analyticsTracker.enableAutoActivityTracking(true);
			analyticsTracker.enableExceptionReporting(true);
			analyticsTracker.enableAdvertisingIdCollection(true);
		}

		return analyticsTracker;

	}

}
