/*
 * Writes the density in dpi into a Configuration, a field available from API 17.
 */
package dk.lantevik.androidapi17;

import android.annotation.TargetApi;
import android.content.res.Configuration;

@TargetApi(17)
class ConfigurationSdk17$InnerContext17 {
	public static void setDensityDpi(Configuration config, int densityDpi) {
		config.densityDpi = densityDpi;
	}
}
