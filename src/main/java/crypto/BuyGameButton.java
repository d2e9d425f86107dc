/*
 * Menu button that, when pressed, queues the buy-the-game dialog on the UI thread and then posts
 * callback B to the game control.
 */
package crypto;

import dk.lantevik.airattack.ui.GameUiController;

public class BuyGameButton extends PanelButton {
	
	final GameUiController ui;
	
	public BuyGameButton(GameUiController ui, int bitmapId, String label) {
		super(bitmapId, label);
		this.ui = ui;
	}
	
	@Override
	public void onPressed() {
		BuyGameDialog.showBuyDialog();
		GameUiController.getGameControl(ui).postCallbackB();
	}
	
	
}
