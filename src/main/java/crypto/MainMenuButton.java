/*
 * Menu button that runs the surface-thread check, rebuilds the main menu, turns hints off and
 * posts callback B to the game control.
 */
package crypto;

import dk.lantevik.airattack.ui.GameUiController;

public class MainMenuButton extends PanelButton {

	final GameUiController ui;
	
	public MainMenuButton(GameUiController ui, int bitmapId, String label) {
		super(bitmapId, label);
		this.ui = ui;
	}

	@Override
	public void onPressed() {
		ThreadChecks.checkSurfaceThread();
		ui.buildMainMenu();
		GameUiController.setShowHints(ui, false);
		GameUiController.getGameControl(ui).postCallbackB();
	}
	
	
}
