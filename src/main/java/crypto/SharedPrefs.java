/*
 * Stores SignedSettings values in one Android SharedPreferences file. Each write commits
 * synchronously and notifies the backup manager when the store was built as backupable. Reads
 * delegate to the preferences with the caller's default. The access methods are synchronized on
 * the instance, and int ids resolve to key strings through the app resources.
 */
package crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;

import dk.lantevik.androidapi8.BackupManagerHandler;
import dk.lantevik.androidapi8.BackupManagerInterface;
import dk.lantevik.androidapi8.VoidBackupManager;

import java.util.Map;

/**
 * This class is responsible setting and getting values from the android
 * {@link SharedPreferences}.
 */
public final class SharedPrefs extends SignedSettings {

	private final String prefsName;
	private final SharedPreferences prefs;
	private final boolean backupEnabled;
	private final BackupManagerInterface backupManager;
	private final Resources resources;
	
	public SharedPrefs(Context activity, String prefsName, SharedPreferences prefs, boolean backupable) {
		this.prefsName = prefsName;
		this.resources = activity.getResources();
		this.prefs = prefs;
		this.backupEnabled = backupable;
		
		// Backupable stores get a BackupManagerHandler, with debug on only when asserts are
		// enabled and the device is in debug mode; others get a VoidBackupManager, so
		// backupManager is never null.
		this.backupManager = backupable
			? new BackupManagerHandler(activity, DebugAsserts.ENABLED && DeviceInfo.getInstance().debug)
			: new VoidBackupManager();
	}

	@Override
	protected String keyForId(int id) {
		return resources.getString(id);
	}

	SharedPreferences getPrefs() {
		return prefs;
	}

	@Override
	public synchronized boolean contains2(String key) {
		return getPrefs().contains(key);
	}
	
	@Override
	protected synchronized void storeBooleanRaw(String key, boolean andPrefix) {
		// Removes key and, with andPrefix, every key that starts with it, e.g. "score" also
		// removes "score_1". Nothing is committed when the key is absent and no prefix scan is
		// asked for.
		if (andPrefix || contains2(key)) {
			SharedPreferences prefs = getPrefs();
			Editor editor = prefs.edit();
			editor.remove(key);
			if (andPrefix) {
				// getAll reads the stored entries, so the remove queued on the editor does not
				// change the scan.
				Map<String, ?> all = prefs.getAll();
				for (Map.Entry<String, ?> entry : all.entrySet()) {
					if (entry.getKey().startsWith(key)) {
						editor.remove(entry.getKey());
					}
				}
			}
			// commit writes synchronously, so the change is persisted before the backup manager is
			// told.
			editor.commit();
			if (backupEnabled) {
				backupManager.dataChanged();
			}
		}
	}

	@Override
	public synchronized void putString(String key, String value) {
		// Whitespace-only values delete the key instead of being stored, and a null value throws a
		// NullPointerException at trim.
		if ("".equals(value.trim())) {
			remove(key);
		} else {
			Editor edit = getPrefs().edit();
			edit.putString(key, value);
			edit.commit();
			if (backupEnabled) {
				backupManager.dataChanged();
			}
		}
	}

	@Override
	public synchronized void putInt(String key, int value) {
		// Unlike putString, numeric and boolean values are always stored as given, including 0.
		Editor edit = getPrefs().edit();
		edit.putInt(key, value);
		edit.commit();
		if (backupEnabled) {
			backupManager.dataChanged();
		}
	}

	@Override
	public synchronized void putLong(String key, long value) {
		Editor edit = getPrefs().edit();
		edit.putLong(key, value);
		edit.commit();
		if (backupEnabled) {
			backupManager.dataChanged();
		}
	}

	@Override
	public synchronized void putFloat(String key, float value) {
		Editor edit = getPrefs().edit();
		edit.putFloat(key, value);
		edit.commit();
		if (backupEnabled) {
			backupManager.dataChanged();
		}
	}

	@Override
	public synchronized void setBoolean(String key, boolean value) {
		Editor edit = getPrefs().edit();
		edit.putBoolean(key, value);
		edit.commit();
		if (backupEnabled) {
			backupManager.dataChanged();
		}
	}

	@Override
	public synchronized String getString2(String key, String default_) {
		return getPrefs().getString(key, default_);
	}

	@Override
	public synchronized int getInt2(String key, int default_) {
		return getPrefs().getInt(key, default_);
	}

	@Override
	public synchronized long getLong2(String key, long default_) {
		return getPrefs().getLong(key, default_);
	}

	// rethrows failures with the offending key in the message
	@Override
	public synchronized float getFloat2(String key, float default_) {
		try {
			return getPrefs().getFloat(key, default_);
		} catch (Exception e) {
			throw new RuntimeException("Error on key: " + key + " : " + e.getMessage(), e);
		}
	}

	@Override
	public synchronized boolean getBoolean2(String key, boolean default_) {
		return getPrefs().getBoolean(key, default_);
	}

	@Override
	public synchronized String toString() {
		// Lists every stored entry with its value.
		return getPrefs().getAll().toString();
	}
	
	@Override
	protected String getSourceTag() {
		// Tags this store by the name given at construction, e.g. the package name plus
		// _preferences for the default store.
		return prefsName;
	}

}
