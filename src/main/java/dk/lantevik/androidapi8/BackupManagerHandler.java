/*
 * Tells the platform backup service that the app's backup data changed, writing a debug log line
 * first when enabled.
 */
package dk.lantevik.androidapi8;

import android.annotation.TargetApi;
import android.app.backup.BackupManager;
import android.content.Context;
import android.util.Log;

/**
 * Requests a backup through the platform {@link BackupManager}.
 */
@TargetApi(8)
public class BackupManagerHandler implements BackupManagerInterface {
	/**
	 * Made once from the context; every dataChanged call goes to this same instance.
	 */
	private final BackupManager backupManager;
	private final boolean log;

	public BackupManagerHandler(Context context, boolean log) {
		this.backupManager = new BackupManager(context);
		this.log = log;
	}

	@Override
	public void dataChanged() {
		// The flag is fixed at construction, so logging cannot change between calls.
		if (log) {
			Log.d("PriveMex", "backup data changed");
		}
		backupManager.dataChanged();
	}
}
