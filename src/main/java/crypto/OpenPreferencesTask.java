/*
 * UI-thread task that starts PreferenceActivity for a result with request code 873. The activity's
 * result callback can match the returning screen by that code.
 */
package crypto;

import android.content.Intent;

import dk.lantevik.airattack.PreferenceActivity;
import dk.lantevik.airattack.ui.GameUiController;

class OpenPreferencesTask implements Runnable{
	final OptionsButton button;

	OpenPreferencesTask(OptionsButton button){
		this.button = button;
	}

	public void run() {
		GameUiController.getActivity(button.ui).startActivityForResult(
				new Intent(GameUiController.getActivity(button.ui), PreferenceActivity.class), 873);	
	}
}
