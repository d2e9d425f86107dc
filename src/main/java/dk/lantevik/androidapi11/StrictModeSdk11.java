package dk.lantevik.androidapi11;

import android.os.StrictMode;

import crypto.SdkVersion;

public class StrictModeSdk11 {

	/**
	 * penalty to flash the screen - the method is not available 
	 * pre-honeycomb
	 * @param builder thread policy builder
	 */
	public static void penaltyFlashScreen(StrictMode.ThreadPolicy.Builder builder) {
		// Below API 11 the builder is left unchanged.
		if (SdkVersion.sdkInt >= 11) {
			StrictModeSdk11$InnerSdk11.penaltyFlashScreen(builder);
		}
	}
}
