package dk.lantevik.androidapi19;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import crypto.SdkVersion;

/**
 * API 19+ Android code for enable full screen in dialog and activity
 */
@SuppressLint("NewApi")
public class SetFullScreen {
	public static void setFullScreen(final Window window) {
		if (SdkVersion.sdkInt >= 19) {
			// Hides both system bars; sticky immersive lets them reappear briefly on a swipe.
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
	}

	public static void setFullScreenMode(final Window window, boolean activate) {
		if (SdkVersion.sdkInt >= 19) {
			if (activate) {
				setFullScreen(window);
			} else {
				// Deactivating keeps only a stable layout, so both bars become visible again.
				window.getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
		}
	}
	
	/**
	 * Enable full screen for a specified dialog.
	 * 
	 * @param activity activity to set full screen on
	 * @param dialog dialog to show in full screen
	 */
	public static void showFullScreenDialog(final Activity activity, final Dialog dialog) {
		if (SdkVersion.sdkInt >= 19) {
			final Window window = dialog.getWindow();
			// keep the dialog unfocusable while showing so the system bars stay hidden
			window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			// The dialog must be shown before its decor view can take the activity's UI flags.
			dialog.show();
			// Copies the activity's current flags so the dialog keeps the same bar state.
			window.getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
			// Focusable again only after the flags are applied, so input works without the bars
			// showing.
			window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
		else {
			dialog.show();
		}
	}
}
