/*
 * Wraps two View methods from API 16: setting a background drawable, and reading the view's
 * minimum height.
 */
package dk.lantevik.androidapi16;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.view.View;

@TargetApi(16)
class View16$InnerView16 {
	public static void setBackground(View view, Drawable background) {
		view.setBackground(background);
	}

	public static int getMinimumHeight(View view) {
		return view.getMinimumHeight();
	}
}
