/*
 * Activity calls for transitions and intent senders; only the transition call is gated, by the
 * runtime level read from SdkVersion.sdkInt.
 */
package dk.lantevik.androidapi5;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import crypto.SdkVersion;

/**
 * Android API 5 activity features
 */
@TargetApi(5)
public class ActivitySdk5 {
	/**
	 * Below API 5 the default transition is kept.
	 */
	public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
		if (SdkVersion.sdkInt >= 5) {
			activity.overridePendingTransition(enterAnim, exitAnim);
		}
	}

	/**
	 * Unlike overridePendingTransition, this has no version check: it forwards all six arguments
	 * unchanged and lets SendIntentException reach the caller.
	 */
	public static void startIntentSenderForResult(Activity activity, IntentSender intent, int requestCode,
	        Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags)
	        throws IntentSender.SendIntentException {
		activity.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
	}
}
