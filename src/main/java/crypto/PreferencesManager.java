/*
 * Builds and holds three process-wide SharedPrefs stores: the default preferences, a
 * non-backupable store and a store with a _backup suffix. init creates them on first use, or again
 * when the backup flag changes. The getters throw IllegalStateException until then.
 */
package crypto;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferencesManager {

	private static SharedPrefs defaultPrefs;
	private static SharedPrefs backupPrefs;
	private static SharedPrefs nonBackupablePrefs;
	private static boolean backupEnabled;
	

	public static void init(Context context, boolean setBackupEnabled) {
		// Rebuilds every store when the backup flag differs; only the default store's backup
		// setting depends on that flag.
		if (!isInitialised() || backupEnabled != setBackupEnabled) {
			String activity = context.getPackageName();
			defaultPrefs = createDefaultPrefs(context, setBackupEnabled);
			nonBackupablePrefs = createPrefs(context, false, activity + "_nonBackupablePrefs");
			backupPrefs = createPrefs(context, false, activity + "_backup");
		}
		backupEnabled = setBackupEnabled;
	}

	public static boolean isInitialised() {
		return defaultPrefs != null;
	}

	/**
	 * Passes the application context, so the stores keep no reference to the calling activity.
	 */
	static SharedPrefs createPrefs(Context context, boolean backupable, String prefs) {
		return new SharedPrefs(context.getApplicationContext(), prefs,
				context.getSharedPreferences(prefs, Context.MODE_PRIVATE), backupable);
	}

	public static SharedPrefs createDefaultPrefs(Context activity, boolean backupable) {
		// Matches the file name Android uses for default shared preferences, e.g. package com.x
		// gives com.x_preferences; the store uses it as its name.
		String defaultName = activity.getPackageName() + "_preferences";
		return new SharedPrefs(activity.getApplicationContext(), defaultName,
				PreferenceManager.getDefaultSharedPreferences(activity), backupable);
	}

	public static SharedPrefs getDefaultPrefs() {
		if (defaultPrefs == null) {
			throw new IllegalStateException("Not initialized yet");
		}
		return defaultPrefs;
	}

	public static SharedPrefs getNonBackupablePrefs() {
		if (nonBackupablePrefs == null) {
			throw new IllegalStateException("Not initialized yet");
		}
		return nonBackupablePrefs;
	}

}
