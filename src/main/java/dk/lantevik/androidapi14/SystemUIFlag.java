/*
 * Sets low-profile or visible system UI flags on a view from API 14; does nothing on older
 * versions.
 */
package dk.lantevik.androidapi14;

import android.view.View;

import crypto.SdkVersion;

public class SystemUIFlag {
	public static void setLowProfile(final View view) {
		if (SdkVersion.sdkInt >= 14) {
			SystemUIFlag$SystemUIFlagInner.setLowProfile(view);
		}
	}
	
	public static void setVisible(final View view) {
		if (SdkVersion.sdkInt >= 14) {
			SystemUIFlag$SystemUIFlagInner.setVisible(view);
		}
	}
}
