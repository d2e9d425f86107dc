/*
 * Sets the debug toast context, runs two key initialisers, then builds the preference stores, in
 * that order.
 */
package crypto;

import android.content.Context;

public class AppInitializer {
	
	public static void init(Context context, boolean setBackupEnabled) {
		DebugToast.setContext(context);
		KeyDerivation.initKey();
		KeyInitializer.initialize();
		PreferencesManager.init(context, setBackupEnabled);
	}

}
