/*
 * OK button listener for the score dialog: it asks the game UI controller to request an
 * interstitial, and the dialog closes itself after the click.
 */
package crypto;

import android.content.DialogInterface;

import dk.lantevik.airattack.ui.GameUiController;

final class ScoreDialogOkListener implements android.content.DialogInterface.OnClickListener {
private final GameUiController controller;

ScoreDialogOkListener(GameUiController controller) {
	this.controller = controller;
}

public void onClick(DialogInterface dialog, int which) {
	controller.requestInterstitial();
}
}
