/*
 * Registers two preference files with Android's key/value backup under a single helper key: the
 * app's default shared preferences and the file named "tjcPrefrences". Backup and restore passes
 * are logged, then handed to BackupAgentHelper, which runs the registered helper.
 */
package dk.lantevik.games.snipergame;

import android.annotation.TargetApi;
import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.Context;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;

@TargetApi(Build.VERSION_CODES.FROYO)
public class PreferenceBackupAgent extends BackupAgentHelper {   
	@Override
	public void onCreate()
	{
		SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this, getPrefsName(), "tjcPrefrences");
		addHelper("PriveMexPrefs", helper);
	}
	
	private String getPrefsName()
	{
		Context context = getApplicationContext();
		// This is the package name plus "_preferences", the file name
		// PreferenceManager.getDefaultSharedPreferences uses, so the helper backs up the same
		// settings the app reads.
		return  context.getPackageName() + "_preferences";
	}

    @Override 
    public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) throws IOException 
    { 
    	Log.i("Tinyworks", "BackupAgent: Backup data for application " + getPackageName());
        // The superclass passes the old and new state to the helper, which writes only preference
        // files that changed since the last backup.
        super.onBackup(oldState, data, newState); 
    } 

    @Override 
    public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException 
    { 
    	Log.i("Tinyworks", "BackupAgent: Restoring data for application " + getPackageName());
        super.onRestore(data, appVersionCode, newState); 
    } 
}
