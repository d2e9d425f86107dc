/*
 * Menu button that runs the surface-thread check, switches the UI controller to multiplayer,
 * starts a bottomless game through the state controller and posts callback B.
 */
package crypto;

import dk.lantevik.airattack.ui.GameUiController;

public class RestartLevelButton extends PanelButton {
	final GameUiController ui;
	
	public RestartLevelButton(GameUiController ui, int bitmapId, String label) {
		super(bitmapId, label);
		this.ui = ui;
	}

	@Override
	public void onPressed() {
		ThreadChecks.checkSurfaceThread();
		GameUiController.startMultiplayer(ui);
		ui.stateController.startBottomlessGame();
		GameUiController.getGameControl(ui).postCallbackB();
	}
	
	
}
