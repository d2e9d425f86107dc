/*
 * Menu button that runs the surface-thread check, switches the UI controller to multiplayer,
 * starts a hard game through the state controller and then posts callback B.
 */
package crypto;

import dk.lantevik.airattack.ui.GameUiController;

public class ContinueGameButton extends PanelButton {
	
	final GameUiController ui;
	
	
	public ContinueGameButton(GameUiController ui, int bitmapId, String label) {
		super(bitmapId, label);
		this.ui = ui;
	}

	@Override
	public void onPressed() {
		ThreadChecks.checkSurfaceThread();
		GameUiController.startMultiplayer(ui);
		ui.stateController.startHardGame();
		GameUiController.getGameControl(ui).postCallbackB();
	}
	
	
}
