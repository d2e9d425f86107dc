/*
 * Click handler shared by the help overlay's three buttons; it switches on the clicked view's id.
 */
package crypto;

import android.util.Log;
import android.view.View;

import dk.lantevik.airattackfull.R;

class HelpPageClickListener implements View.OnClickListener {
	final HelpOverlay overlay;

	HelpPageClickListener(HelpOverlay overlay){
		this.overlay = overlay;
	}


	/** Handle clicks on subpanel buttons. 
	 */
	public void onClick(View v) {
		if (Logger.debugOverlay){
			Log.d(getClass().getSimpleName(), "SubPageOnClickListener");
		}
				int id = v.getId();
				switch (id){
				case R.id.btnHelpOk: overlay.close(); break;
				case R.id.btnHelpNext:
					// The page moves only within 0 to pageImages.length - 1. The click sound is
					// played through PanelButton.resetMenu before the new page is shown. For
					// example, from page 4 a press of next does nothing.
					if (HelpOverlay.helpPage < HelpOverlay.pageImages.length -1){
						PanelButton.resetMenu();
						overlay.showPage(++HelpOverlay.helpPage);
					}
					break;
				case R.id.btnHelpPrev: 
					if (HelpOverlay.helpPage > 0){
						PanelButton.resetMenu();
						overlay.showPage(--HelpOverlay.helpPage);
					}
					break;
				default: 
					// Any other view id means the listener was attached to an unexpected view, and
					// it throws.
					throw new IllegalArgumentException("id: " + v.getId());
				}
			}

}
