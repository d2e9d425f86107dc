/*
 * Runnable that must run on the UI thread. It builds and shows an AlertDialog with the message
 * "Controls", the controller_help image and an OK button that dismisses it. It reaches the
 * activity through the owning ControlsHelpButton's ui field.
 */
package crypto;

import android.app.AlertDialog;
import android.widget.ImageView;

import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.airattackfull.R;

class ControlsHelpDialogTask implements Runnable{
	final ControlsHelpButton button;
	
	
	ControlsHelpDialogTask(ControlsHelpButton button) {
		this.button = button;
	}


	public void run() {
		ImageView imageView = new ImageView(GameUiController.getActivity(button.ui));
		imageView.setImageResource(R.drawable.controller_help);
		new AlertDialog.Builder(GameUiController.getActivity(button.ui))
		.setMessage("Controls")
		.setPositiveButton("OK", new DismissClickListener(this))
		.setView(imageView)
		.create()
		.show();
	}
}
