/*
 * Sets a view's background and reads its minimum height across API levels, using the deprecated
 * setter and the caller's fallback height before API 16.
 */
package dk.lantevik.androidapi16;

import android.graphics.drawable.Drawable;
import android.view.View;

import crypto.SdkVersion;

/**
 * Wrapper class to use the View.setBackground(Drawable)
 * 
 */
public class View16 {
	public static void setBackground(View view, Drawable background) {
		if (SdkVersion.sdkInt >= 16) {
			View16$InnerView16.setBackground(view, background);
		}
		else {
			view.setBackgroundDrawable(background);
		}
	}

	public static int getMinimumHeight(View view, int currentHeight) {
		if (SdkVersion.sdkInt >= 16) {
			return View16$InnerView16.getMinimumHeight(view);
		}
		return currentHeight;
	}
}
