/*
 * Writes the screen width and height in dp into a Configuration; both fields exist from API 13,
 * which the class targets.
 */
package dk.lantevik.androidapi13;

import android.annotation.TargetApi;
import android.content.res.Configuration;

@TargetApi(13)
class ConfigurationSdk13$InnerContext13 {
	public static void setScreenWidthDp(Configuration config, int screenWidthDp) {
		config.screenWidthDp = screenWidthDp;
	}

	public static void setScreenHeightDp(Configuration config, int screenHeightDp) {
		config.screenHeightDp = screenHeightDp;
	}
}
