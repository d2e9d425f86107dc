/*
 * Backs up and restores the app's shared preferences through Android's key/value backup service.
 * onCreate registers one helper covering two preference files. The backup and restore hooks only
 * log and then defer to BackupAgentHelper.
 */
package com.privemex;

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
        // Both preference files are saved under one helper, so they are backed up and restored
        // together.
        SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this, getPreferencesFileName(),"tjcPrefrences");
        // This key must stay the same across versions so that restore can match older backup data
        // to this helper.
        addHelper("PriveMexPrefs", helper);
    }
    
    private String getPreferencesFileName() {
        // For a package com.privemex this gives "com.privemex_preferences".
        return getApplicationContext().getPackageName() + "_preferences";
    }
    
	@Override
	public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) throws IOException {
		Log.i("PriveMex", "BackupAgent: Backup data for application " + getPackageName());
		// The superclass passes the data to each registered helper.
		super.onBackup(oldState, data, newState);
	}
	
	@Override
	public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException {
		Log.i("PriveMex", "BackupAgent: Restoring data for application " + getPackageName());
		super.onRestore(data, appVersionCode, newState);
	}
}
