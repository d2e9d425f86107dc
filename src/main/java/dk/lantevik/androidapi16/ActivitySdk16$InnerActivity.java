/*
 * Starts an IntentSender for a result with an options Bundle, the overload added in API 16; every
 * argument passes through unchanged, and a SendIntentException reaches the caller.
 */
package dk.lantevik.androidapi16;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

@TargetApi(16)
class ActivitySdk16$InnerActivity {
	public static void startIntentSenderForResult(Activity activity, IntentSender intent, int requestCode,
	        Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options)
	        throws IntentSender.SendIntentException {
		activity.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
	}
}
