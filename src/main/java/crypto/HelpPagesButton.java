/*
 * Menu button that offers the help-pages dialog once. On a press while the stored flag is false
 * and the first item is not selected, it sets the flag and shows HelpPagesDialog. Otherwise it
 * opens the difficulty menu.
 */
package crypto;

import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.airattackfull.R;

public class HelpPagesButton extends PanelButton {

	final GameUiController ui;
	
	
	public HelpPagesButton(GameUiController ui, int bitmapId, String label) {
		super(bitmapId, label);
		this.ui = ui;
	}

	@Override
	public void onPressed() {
		if (!PreferencesManager.getDefaultPrefs().getBooleanForId(R.string.prefKeyShowHelpPagesDialogueHasBeenShown) 
				&& !GameUiController.getFirstItemSelected(ui)){
			// Saving the flag before showing the dialog means every later press takes the
			// difficulty-menu branch.
			PreferencesManager.getDefaultPrefs().setBooleanForId(R.string.prefKeyShowHelpPagesDialogueHasBeenShown, true);
			HelpPagesDialog.show();
			GameUiController.getGameControl(ui).postCallbackB();
		}else{
			GameUiController.showDifficultyMenu(ui);
			GameUiController.getGameControl(ui).postCallbackB();
		}
	}
	
	
}
