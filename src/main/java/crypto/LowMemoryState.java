/*
 * Records a low-memory flag and its time in non-backed-up preferences, so isRecentLowMemory can
 * tell whether it was set less than the given number of milliseconds ago.
 */
package crypto;

public class LowMemoryState {
	public static void markLowMemory() {
		PreferencesManager.getNonBackupablePrefs().setBoolean("lowmem", true);
		PreferencesManager.getNonBackupablePrefs().putLong("lowmemdate", System.currentTimeMillis());
	}

	public static boolean isRecentLowMemory(long fromTimeMillis) {
		return PreferencesManager.getNonBackupablePrefs().getBoolean3("lowmem")
				&& System.currentTimeMillis() - PreferencesManager.getNonBackupablePrefs().getLong3("lowmemdate") < fromTimeMillis;
	}
}
