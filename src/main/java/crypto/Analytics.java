/*
 * Sends Google Analytics event and screen-view hits through a GameActivity's tracker, and passes
 * any send failure to CrashHandler.handleCaught. sendScreenView stores its activity in the static
 * field after a successful send, and sendEvent uses that field. Both send paths do nothing in
 * debug builds or when SdkVersion.sdkInt is 8 or lower.
 */
package crypto;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;

import dk.lantevik.views.GameActivity;

public class Analytics {

	/**
	 * Null until a screen view has been sent. If sendEvent runs while it is null and sending is
	 * enabled, the resulting exception goes to CrashHandler.handleCaught.
	 */
	public static GameActivity activity;

	public static void	sendEvent(String category, String action, String label, long value)
	{
		sendEventTo(category, action, label, value, activity);
	}

	public static void	sendEventTo(String category, String action, String label, long value, GameActivity activity)
	{
		// The event is logged in debug builds even though isEnabled then blocks the send.
		if (DeviceInfo.getInstance().debug)
		{
			Logger.debug("PriveMex", "Analytics: '" + category + "','" + action + "','" + label + "','" + value + "'");
		}

		if (isEnabled())
		{
			try
			{
				HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
						.setCategory(category)
						.setAction(action)
						.setLabel(label)
						.setValue(value);

				activity.getTracker().send(builder.build());
			}
			catch (Exception e)
			{
				CrashHandler.handleCaught(e);
			}
		}
	}

	public static boolean isEnabled()
	{
		// Example: a non-debug build with sdkInt 9 gives true, while sdkInt 8 or a debug build
		// gives false.
		return (!DeviceInfo.getInstance().debug) && SdkVersion.sdkInt > 8;
	}

	public static void sendScreenView(GameActivity activity)
	{
		if (isEnabled())
		{
			try
			{
				HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
						.setCustomDimension(1, "" + SdkVersion.sdkInt)
						.setCustomDimension(2, "" + DeviceInfo.getInstance().versionCode);

				activity.getTracker().send(builder.build());

				Analytics.activity = activity;
			}
			catch (Exception e)
			{
				CrashHandler.handleCaught(e);
			}
		}
	}

	public static void onActivityStart(Activity activity)
	{
		// The activity must be a GameActivity, because this cast runs outside sendScreenView's try
		// block.
		sendScreenView((GameActivity) activity);
	}

	public static void onActivityStop(Activity activity)
	{
	}
}
