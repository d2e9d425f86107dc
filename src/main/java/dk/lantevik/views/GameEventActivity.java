/*
 * Extends the game base activity with a list of lifecycle listeners that receive onStart,
 * onResume, onPause and onStop only after the subclass has called initialise, while onDestroy
 * reaches them whether or not initialisation happened. Each dispatch iterates over a copy of the
 * list, so a listener may register further listeners during a callback without disturbing the
 * loop; those join from the next event. On creation, a fixed landscape request is widened to
 * sensor landscape on SDK 10 and later.
 */
package dk.lantevik.views;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.google.common.collect.Lists;

import crypto.LifecycleListener;
import crypto.Logger;
import crypto.SdkVersion;

import java.util.ArrayList;
import java.util.List;

public abstract class GameEventActivity extends GameActivity {

	private final List<LifecycleListener> listeners = Lists.newArrayList();
	private boolean initialised;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset after super.onCreate, which may already have called finish; listeners stay muted
		// until initialise.
		this.initialised = false;
		if (SdkVersion.sdkInt >= 10 && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
	}

	public boolean isInitialised() {
		return initialised;
	}
	
	protected void initialise() {
		initialised = true;
		// Initialisation can complete while the activity is already paused; listeners then get an
		// onPause so their state matches, unless the activity is finishing, though they have not
		// been sent onStart or onResume.
		if (isPaused() && !isFinishing()) {
			ArrayList<LifecycleListener> copy = Lists.newArrayList(listeners);
			for (LifecycleListener listener : copy) {
				listener.onPause();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (initialised) {
			ArrayList<LifecycleListener> copy = Lists.newArrayList(listeners);
			for (LifecycleListener listener : copy) {
				listener.onPause();
			}
		}
		else if (Logger.debugLogging) {
			Logger.error("PriveMex", "GameEventActivity.onPause - not yet initialised");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (initialised) {
			ArrayList<LifecycleListener> copy = Lists.newArrayList(listeners);
			for (LifecycleListener listener : copy) {
				listener.onResume();
			}
		}
		else if (Logger.debugLogging) {
			Logger.warn("PriveMex", "GameEventActivity.onResume - not yet initialised");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (initialised) {
			ArrayList<LifecycleListener> copy = Lists.newArrayList(listeners);
			for (LifecycleListener listener : copy) {
				listener.onStart();
			}
		}
		else if (Logger.debugLogging) {
			Logger.error("PriveMex", "GameEventActivity.onStart - not yet initialised");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (initialised) {
			ArrayList<LifecycleListener> copy = Lists.newArrayList(listeners);
			for (LifecycleListener listener : copy) {
				listener.onStop();
			}
		}
		else if (Logger.debugLogging) {
			Logger.warn("PriveMex", "GameEventActivity.onStop - not yet initialised");
		}
	}

	@Override
	protected void onDestroy() {

		if (Logger.crashlyticsGate) {
			Logger.debug("PriveMex", "SlideAndFlyGameActivity.onDestroy()");
		}
		
		super.onDestroy();
		// Runs after super.onDestroy and without an initialised check, so every registered
		// listener hears of destruction.
		ArrayList<LifecycleListener> copy = Lists.newArrayList(listeners);
		for (LifecycleListener listener : copy) {
			listener.onDestroy();
		}
	}

	/**
	 * Duplicates are not filtered, so a listener added twice receives each event twice, and no
	 * method removes listeners.
	 */
	public final void addListener(LifecycleListener listener) {
		listeners.add(listener);
	}
}
