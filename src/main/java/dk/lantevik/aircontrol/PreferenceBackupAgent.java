/*
 * Registers a shared-preferences backup helper with the Android backup framework, and logs each
 * backup and restore before handing off to the framework's helper logic.
 */
package dk.lantevik.aircontrol;

import android.annotation.TargetApi;
import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.SharedPreferencesBackupHelper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;

@TargetApi(8)
public class PreferenceBackupAgent extends BackupAgentHelper {
	@Override
	public void onCreate() {
		// The helper backs up two preference files: the package's default preferences file and the
		// file named "AirControl".
		SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this, this.getPreferencesName(), "AirControl");

		// On restore, entities are routed to helpers by this key, so changing it stops older
		// backups from reaching this helper.
		this.addHelper("LantevikPrefs", helper);
	}

	private String getPreferencesName() {
		// This is the name PreferenceManager uses for default preferences; for example, package
		// com.example.app gives com.example.app_preferences.
		final String prefName = this.getApplicationContext().getPackageName() + "_preferences";
		return prefName;
	}

	@Override
	public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) throws IOException {
		Log.i("Brightlane", "BackupAgent: Backup data for application " + this.getPackageName());
		super.onBackup(oldState, data, newState);
	}

	@Override
	public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException {
		Log.i("Brightlane", "BackupAgent: Restoring data for application " + this.getPackageName());
		super.onRestore(data, appVersionCode, newState);
	}
}
