package dk.lantevik.androidapi13;

import android.content.res.Configuration;

import crypto.SdkVersion;

public class ConfigurationSdk13 {
	/**
	 * Set the screenWidthDp if on version honeycomb_mr2 or above
	 * @param config configuration to set dp on
	 * @param screenWidthDp dp value
	 */
	public static void setScreenWidthDp(Configuration config, int screenWidthDp) {
		// Below API 13 the configuration is left unchanged, so its width stays unset.
		if (SdkVersion.sdkInt >= 13) {
			ConfigurationSdk13$InnerContext13.setScreenWidthDp(config, screenWidthDp);
		}
	}

	/**
	 * Set the screenHeightDp if on version honeycomb_mr2 or above
	 * @param config configuration to set dp on
	 * @param screenHeightDp dp value
	 */
	public static void setScreenHeightDp(Configuration config, int screenHeightDp) {
		// Below API 13 the configuration is left unchanged, so its height stays unset.
		if (SdkVersion.sdkInt >= 13) {
			ConfigurationSdk13$InnerContext13.setScreenHeightDp(config, screenHeightDp);
		}
	}
}
