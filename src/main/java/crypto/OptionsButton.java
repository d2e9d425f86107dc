/*
 * Menu button whose press posts OpenPreferencesTask to the activity's UI thread, which opens the
 * preferences screen.
 */
package crypto;

import dk.lantevik.airattack.ui.GameUiController;

public class OptionsButton extends PanelButton {
	
	final GameUiController ui;
	
	public OptionsButton(GameUiController ui, int bitmapId, String label) {
		super(bitmapId, label);
		this.ui = ui;
	}
	
	@Override
	public void onPressed() {
		GameUiController.getActivity(ui).runOnUiThread(new OpenPreferencesTask(this));
	}

}
