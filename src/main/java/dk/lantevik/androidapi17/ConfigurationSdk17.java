package dk.lantevik.androidapi17;

import android.content.res.Configuration;

import crypto.SdkVersion;

public class ConfigurationSdk17 {
	/**
	 * Set the densityDpi if on API 17
	 * @param config configuration to set dp on
	 * @param densityDpi density dpi
	 */
	public static void setDensityDpi(Configuration config, int densityDpi) {
		// Below API 17 densityDpi is left unchanged.
		if (SdkVersion.sdkInt >= 17) {
			ConfigurationSdk17$InnerContext17.setDensityDpi(config, densityDpi);
		}
	}
}
