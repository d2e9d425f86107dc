/*
 * Menu button that runs the surface-thread check, switches the UI controller to multiplayer,
 * starts an easy game through the state controller and posts callback B.
 */
package crypto;

import dk.lantevik.airattack.ui.GameUiController;

public class StartGameButton extends PanelButton {
	
	final GameUiController ui;
	
	
	public StartGameButton(GameUiController ui, int bitmapId, String label) {
		super(bitmapId, label);
		this.ui = ui;
	}

	@Override
	public void onPressed() {
		ThreadChecks.checkSurfaceThread();
		GameUiController.startMultiplayer(ui);
		ui.stateController.startEasyGame();
		GameUiController.getGameControl(ui).postCallbackB();
	}
}
