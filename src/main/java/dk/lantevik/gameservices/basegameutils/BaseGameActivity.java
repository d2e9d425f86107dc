/*
 * The activity owns one ScoreLoader, created lazily with the requested client count and the
 * autoConnect flag, and registers itself as that loader's listener in onCreate. onStart connects
 * the loader's API client if it is not already connected. onStop posts a DelayedStopTask, built
 * with this activity, to run after disconnectDelayMs, and onStart removes it again, so a restart
 * within that window cancels the pending task. Activity results are forwarded to the loader so it
 * can act on its own request codes.
 */
package dk.lantevik.gameservices.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.api.GoogleApiClient;

import crypto.DelayedStopTask;
import crypto.HighscoreListener;
import crypto.Logger;
import crypto.ScoreLoader;

import dk.lantevik.views.GameEventActivity;

/**
 * Base activity that owns the game services helper, connects it on start and schedules a delayed task on stop.
 */
public abstract class BaseGameActivity extends GameEventActivity implements HighscoreListener
{
	public ScoreLoader gameHelper;

	private int requestedClients = 1;

	/**
	 * This is read only when the helper is first created, so changing it afterwards does not
	 * affect an existing helper.
	 */
	protected boolean autoConnect = false;

	private final Handler handler = new Handler();

	private final DelayedStopTask disconnectRunnable = new DelayedStopTask(this);

	/**
	 * 20000 ms is a 20 second grace period between stop and the delayed task running.
	 */
	private int disconnectDelayMs = 20000;

	protected BaseGameActivity(final int clientsToUse)
	{
		super();
		setRequestedClients(clientsToUse);
	}

	protected void setRequestedClients(final int requestedClients)
	{
		this.requestedClients = requestedClients;
	}

	/**
	 * Creates the helper on first call and reuses it afterwards, so every caller shares one
	 * instance.
	 */
	public ScoreLoader getGameHelper()
	{
		if (gameHelper == null)
		{
			gameHelper = new ScoreLoader(this, requestedClients);
			gameHelper.setAutoConnect(autoConnect);
		}
		return gameHelper;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (gameHelper == null)
		{
			getGameHelper();
		}
		gameHelper.setListener(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		if (Logger.crashlyticsGate)
		{
			Logger.debug("Tinyworks", "BaseGameActivity.onStart");
		}
		// The pending stop task is removed before connecting, so it cannot run after the activity
		// has become visible again.
		handler.removeCallbacks(disconnectRunnable);

		if (!getApiClient().isConnected())
		{
			gameHelper.connect((Activity) this);
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		if (Logger.crashlyticsGate)
		{
			Logger.debug("Tinyworks", "BaseGameActivity.onStop");
		}
		handler.postDelayed(disconnectRunnable, disconnectDelayMs);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		if (Logger.crashlyticsGate)
		{
			Logger.debug("Tinyworks", "BaseGameActivity.onDestroy");
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int responseCode, final Intent intent)
	{
		super.onActivityResult(requestCode, responseCode, intent);

		if (gameHelper != null)
		{
			gameHelper.onActivityResult(requestCode, responseCode, intent);
		}
	}

	/**
	 * gameHelper is only set once onCreate or getGameHelper has run, so this and isSignedIn must
	 * not be called earlier.
	 */
	public GoogleApiClient getApiClient()
	{
		return gameHelper.getApiClient();
	}

	public boolean isSignedIn()
	{
		return gameHelper.isSignedIn();
	}
}
