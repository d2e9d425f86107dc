package crypto;

import android.content.Context;

import dk.lantevik.airattackfull.R;

/**
 * Holds the application context and the resources the game reads everywhere: strings, flags and
 * the rank names. Created once by the Application.
 */
public class AppContext {
	private static AppContext instance;
	private final Context context;
	/**
	 * Name of the online properties file on the properties server.
	 */
	public final String propertiesName = "airattack.properties";
	/**
	 * Rank names, lowest rank first.
	 */
	public final String[] rankNames;

	private AppContext(Context context) {
		this.context = context;
		this.rankNames = context.getResources().getStringArray(R.array.rank_names);
	}

	public static void init(Context context) {
		instance = new AppContext(context);
	}

	public static AppContext getInstance() {
		return instance;
	}

	public static AppContext get() {
		return instance;
	}

	public String getString(int resId) {
		return context.getString(resId);
	}

	/**
	 * A flag is a string resource holding "true" or "false".
	 */
	public boolean isFlagEnabled(int resId) {
		return Boolean.parseBoolean(getString(resId));
	}
}
