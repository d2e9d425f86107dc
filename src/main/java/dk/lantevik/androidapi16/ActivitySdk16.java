/*
 * Starts an intent sender for a result, passing the options bundle on API 16 and above and
 * otherwise falling back to the API 5 call.
 */
package dk.lantevik.androidapi16;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import crypto.SdkVersion;

import dk.lantevik.androidapi5.ActivitySdk5;

/**
 * Android API 16 activity features
 */
public class ActivitySdk16 {
	public static void startIntentSenderForResult(Activity activity, IntentSender intent, int requestCode,
	        Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options)
	        throws IntentSender.SendIntentException {
		if (SdkVersion.sdkInt >= 16) {
			ActivitySdk16$InnerActivity.startIntentSenderForResult(activity, intent, requestCode, fillInIntent,
			        flagsMask, flagsValues, extraFlags, options);
		}
		else {
			// The options bundle is not forwarded here, so launch options are dropped before API
			// 16.
			ActivitySdk5.startIntentSenderForResult(activity, intent, requestCode, fillInIntent, flagsMask, flagsValues,
			        extraFlags);
		}
	}
}
