/*
 * Opens the help overlay from the menu with a tap, pages through it with simulated finger touches,
 * and checks that Prev and Next hide at the ends. It also checks that the banner draws nothing
 * over the buttons, by rendering the window twice and comparing pixels, and that closing the
 * overlay records the help as seen, so the next Play goes to the difficulty menu without offering
 * help.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import dk.lantevik.airattack.DialogHarness;
import dk.lantevik.airattackfull.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

public class HelpOverlayTest extends DialogHarness {

	@Test
	public void helpButtonPagesThroughTheHelpAndCountsAsHelpSeen() throws Exception {
		// Resetting both the preference and the static page index makes the overlay open on Move,
		// whatever earlier tests in this JVM left behind.
		PreferencesManager.getDefaultPrefs().setBooleanForId(R.string.prefKeyShowHelpPagesDialogueHasBeenShown, false);
		HelpOverlay.helpPage = 0;
		// The clock is also moved on here (see the note at the end of this line) so that the
		// banner test later has a house ad to compare.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(1)); // up a minute, so the house ad shows in the banner
		startToMenu();
		waitFor("banner", () -> activity.findViewById(R.id.adview) != null && activity.findViewById(R.id.adview).getHeight() > 0);
		// This point opens the help; the wait also needs the OK button laid out, because press
		// reads button sizes.
		tap(356, 390);
		waitFor("help", () -> activity.findViewById(R.id.helpTitle) != null && activity.findViewById(R.id.btnHelpOk).getHeight() > 0);
		TextView title = (TextView) activity.findViewById(R.id.helpTitle);
		TextView text = (TextView) activity.findViewById(R.id.helpText);
		View overlay = (View) title.getParent();
		View prev = activity.findViewById(R.id.btnHelpPrev);
		View next = activity.findViewById(R.id.btnHelpNext);
		assertEquals("Move", title.getText().toString());
		assertEquals(activity.getString(R.string.help_text_move), text.getText().toString());
		assertNotNull(overlay.getBackground());
		assertEquals(View.INVISIBLE, prev.getVisibility());
		// Each Next press moves one page on, and Next stays visible until the last page, Hints, is
		// reached.
		for (String page : new String[] {"Jump", "Fire", "Dig", "Hints"}) {
			assertEquals(View.VISIBLE, next.getVisibility());
			press(next);
			assertEquals(page, title.getText().toString());
		}
		assertEquals(View.INVISIBLE, next.getVisibility());
		// Prev from the last page goes back one page, to Dig.
		press(prev);
		assertEquals("Dig", title.getText().toString());
		// The overlap check runs on a middle page, where Prev, OK and Next are all shown.
		assertWhole(prev, activity.findViewById(R.id.btnHelpOk), next);
		press(activity.findViewById(R.id.btnHelpOk));
		assertEquals(View.GONE, overlay.getVisibility());
		assertNull(overlay.getBackground());

		// Help once seen, the first Play goes straight to the difficulty menu.
		assertTrue(PreferencesManager.getDefaultPrefs().getBooleanForId(R.string.prefKeyShowHelpPagesDialogueHasBeenShown));
		// With the preference now set, Play opens the difficulty menu, and no Help dialog is
		// counted.
		tap(184, 390);
		waitFor("difficulty menu", () -> firstMenuItem() instanceof RestartLevelButton);
		assertEquals(0, shown("Help"));
	}

	/** A touch at the centre of the view, sent to the window as a finger would. */
	private void press(View button) {
		// getLocationInWindow gives the top-left corner, and half the size is added to reach the
		// centre; for example, a 100x40 button at 20,300 is pressed at 70,320.
		int[] xy = new int[2];
		button.getLocationInWindow(xy);
		float x = xy[0] + button.getWidth() / 2f;
		float y = xy[1] + button.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at one point make a click, and idle(0) then runs the work
		// it posted.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle(0);
	}

	/** The window draws the same over the buttons with the banner shown or hidden: nothing lies on them. */
	private void assertWhole(View... buttons) {
		// The banner is hidden only for the second render and shown again at once, so the test
		// leaves the layout as it found it.
		View banner = activity.findViewById(R.id.adview);
		Bitmap withBanner = window();
		banner.setVisibility(View.INVISIBLE);
		Bitmap withoutBanner = window();
		banner.setVisibility(View.VISIBLE);
		for (View button : buttons) {
			Rect area = new Rect();
			// getGlobalVisibleRect gives the area in window coordinates, the same ones the decor
			// view's bitmaps use.
			button.getGlobalVisibleRect(area);
			for (int y = area.top; y < area.bottom; y++) {
				for (int x = area.left; x < area.right; x++) {
					assertEquals("pixel " + x + "," + y, withoutBanner.getPixel(x, y), withBanner.getPixel(x, y));
				}
			}
		}
	}

	private Bitmap window() {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}
}
