/*
 * Menu button with two paths chosen by the UI controller's first-item flag. When the flag is
 * false, the help overlay is shown asynchronously and callback B is posted. When it is true,
 * ControlsHelpDialogTask builds a controls dialog on the UI thread.
 */
package crypto;

import dk.lantevik.airattack.ui.GameUiController;

public class ControlsHelpButton extends PanelButton {

	final GameUiController ui;
	
	
	public ControlsHelpButton(GameUiController ui, int bitmapId, String label) {
		super(bitmapId, label);
		this.ui = ui;
	}

	@Override
	public void onPressed() {
		if (!GameUiController.getFirstItemSelected(ui)){
			GameUiController.getListener(ui).showHelpAsync();
			GameUiController.getGameControl(ui).postCallbackB();
		}else{
			GameUiController.getActivity(ui).runOnUiThread(new ControlsHelpDialogTask(this));
		}
	}
	
	
}
