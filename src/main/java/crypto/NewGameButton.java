/*
 * Menu button that runs the surface-thread check, calls the state controller's restartIfWelcome,
 * turns hints on, posts callback B and then clears the UI controller's input handlers.
 */
package crypto;

import dk.lantevik.airattack.ui.GameUiController;

public class NewGameButton extends PanelButton {

	final GameUiController ui;
	
	
	public NewGameButton(GameUiController ui, int bitmapId, String label) {
		super(bitmapId, label);
		this.ui = ui;
	}

	@Override
	public void onPressed() {
		ThreadChecks.checkSurfaceThread();
		ui.stateController.restartIfWelcome();
		GameUiController.setShowHints(ui, true);
		
		GameUiController.getGameControl(ui).postCallbackB();
		ui.clearInputHandlers();
	}
	
	
}
