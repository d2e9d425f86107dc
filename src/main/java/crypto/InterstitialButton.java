/*
 * Menu button that turns off menu drawing and then, on the UI thread, asks the UI callback to show
 * the current high-score key and label.
 */
package crypto;

import dk.lantevik.airattack.ui.GameUiController;

public class InterstitialButton extends PanelButton {

	final GameUiController ui;
	
	
	public InterstitialButton(GameUiController ui, int bitmapId, String label) {
		super(bitmapId, label);
		this.ui = ui;
	}

	@Override
	public void onPressed() {
		GameUiController.setDrawMenu(ui, false);
		
		GameUiController.getActivity(ui).runOnUiThread(() -> GameUiController.getCallback(ui).show(HighScores.scoreKey(), HighScores.scoreLabel()));
	}
	
	
}
