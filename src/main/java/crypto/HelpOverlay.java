/*
 * Manages a paged help overlay inflated from a ViewStub. showHelpAsync posts ShowHelpOverlayTask
 * to the UI thread, and that task calls showHelp. On first use, showHelp inflates the view and
 * wires HelpPageClickListener to the OK, next and previous buttons; on every call it displays the
 * current page. The page index is the static helpPage, which is shared with HelpPageClickListener
 * and kept across closes, so reopening shows the last page seen. close hides the view, returns
 * focus to the UI controller and drops the background bitmap.
 */
package crypto;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.airattackfull.R;

public class HelpOverlay {

	private final GameUiController ui;

	/**
	 * Index into the three parallel arrays below. Its valid range is 0 to 4.
	 */
	static int helpPage = 0;
	
	private static final int[] titleIds = new int[]{
		R.string.help_title_move, R.string.help_title_jump, R.string.help_title_fire, R.string.help_title_dig, R.string.help_title_hints
	};
	private static final int[] textIds = new int[]{
		R.string.help_text_move, R.string.help_text_jump, R.string.help_text_fire, R.string.help_text_dig, R.string.help_text_hints
	};
	static final int[] pageImages = new int[]{
		R.drawable.move, R.drawable.jump, R.drawable.fire, R.drawable.dig, R.drawable.background
	};
	
	private View helpView;
	final AirAttackActivity activity;
	private final Resources resources;
	private final ViewStub stub;
	private View okButton;
	private View nextButton;
	private View prevButton;
	private TextView titleView;
	private TextView textView;
	
	public HelpOverlay(AirAttackActivity activity, ViewStub stub, Resources resources, GameUiController ui) {
		this.activity = activity;
		this.stub = stub;
		this.resources = resources;
		this.ui = ui;
	}
	
	public void showHelpAsync(){
		activity.runOnUiThread(new ShowHelpOverlayTask(this));
	}
	
	public void showHelp(){
			if (Logger.debugOverlay) {
				Log.d(getClass().getSimpleName(), "displayHelp");
			}
			
		// The flag is set on every showing. HelpPagesButton reads the same flag, so after this its
		// first-press branch is no longer taken.
		PreferencesManager.getDefaultPrefs().setBooleanForId(R.string.prefKeyShowHelpPagesDialogueHasBeenShown, true);

			if (helpView != null) {
				// Already inflated
				helpView.setVisibility(View.VISIBLE);
				showPage(helpPage);
			} else {
				// A ViewStub can be inflated only once, so the inflated view is kept in helpView
				// and later calls take the branch above.
				helpView = stub.inflate();
				
				titleView = (TextView) helpView.findViewById(R.id.helpTitle);
				textView = (TextView) helpView.findViewById(R.id.helpText);
				titleView.setTypeface(activity.getTypeface());
				textView.setTypeface(activity.getTypeface());
				
				okButton = helpView.findViewById(R.id.btnHelpOk);
				nextButton = helpView.findViewById(R.id.btnHelpNext);
				prevButton = helpView.findViewById(R.id.btnHelpPrev);
				// The previous button starts hidden, and showPage then sets it again from the page
				// index.
				helpView.findViewById(R.id.btnHelpPrev).setVisibility(View.INVISIBLE);
				final HelpPageClickListener onClickListener = new HelpPageClickListener(this);
				okButton.setOnClickListener(onClickListener);
				nextButton.setOnClickListener(onClickListener);
				prevButton.setOnClickListener(onClickListener);
			showPage(helpPage);
			}
			helpView.invalidate();
			helpView.setClickable(true);
	}
	
	private void hideBackground() {
		helpView.setBackgroundDrawable(null);
	}

	protected void showPage(int i) {
		// Each call decodes a fresh bitmap for the page background. i must lie within 0 to
		// pageImages.length - 1, or the array reads throw.
		helpView.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(resources, pageImages[i])));
		titleView.setText(titleIds[i]);
		textView.setText(textIds[i]);
		// Next is hidden on the last page (index 4) and previous on the first, so the listener's
		// bounds checks act as a second guard.
		if (i == pageImages.length - 1){
			nextButton.setVisibility(View.INVISIBLE);
		}else{
			nextButton.setVisibility(View.VISIBLE);
		}
		if (i == 0){
			prevButton.setVisibility(View.INVISIBLE);
		}else{
			prevButton.setVisibility(View.VISIBLE);
		}
	}

	final void close() {
			helpView.setVisibility(View.GONE);
			ui.onFocusGained();
			PanelButton.resetMenu();
			// Clearing the background after hiding releases the reference to the decoded page
			// bitmap. showPage sets a new one on the next showing.
			hideBackground();
	}
}
