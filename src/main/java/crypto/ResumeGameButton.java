/*
 * Menu button whose press only calls the UI controller's shutdown method.
 */
package crypto;

import dk.lantevik.airattack.ui.GameUiController;

public class ResumeGameButton extends PanelButton {
	
	final GameUiController ui;
	public ResumeGameButton(GameUiController ui, int bitmapId, String label) {
		super(bitmapId, label);
		this.ui = ui;
		
	}

	@Override
	public void onPressed() {
		ui.shutdown();
	}
}
