/*
 * Turns on StrictMode's screen flash penalty in a thread policy builder, an API 11 call.
 */
package dk.lantevik.androidapi11;

import android.annotation.TargetApi;
import android.os.StrictMode;

@TargetApi(11)
class StrictModeSdk11$InnerSdk11 {
	public static void penaltyFlashScreen(StrictMode.ThreadPolicy.Builder builder) {
		builder.penaltyFlashScreen();
	}
}
