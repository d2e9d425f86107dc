/*
 * Keeps one shared set of remotely tunable properties. init creates the single instance on the UI
 * thread. That instance starts from the copy cached in CloudSettingsProvider, or from a bundled
 * string resource when the cache yields no entries. refresh2 starts an OnlinePropertiesLoader at
 * most about once a day unless debug or fine logging forces it; the loader then applies and caches
 * the result and marks loading finished. applyProperties derives the message and expiry fields,
 * picking keys by a .full or .trial suffix, and notifies listeners outside the lock.
 */
package crypto;

import android.app.Activity;
import android.content.res.Resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

//Access to online parameters, which can be updated remotely, without needing to update the app part.
public class OnlineProperties {
	
	private final String propertiesPath;
	private final boolean fullVersion;
	private Properties properties;
	private long lastRefreshTime;
	private OnlinePropertiesLoader loader;
	/**
	 * -1 means no expiry version is set; it stays so when the key is missing or cannot be parsed.
	 */
	private int expiredVersionCode = -1;
	private int expiredVersionCodeWarning = -1;
	private int expiredVersionCodeReset = -1;
	private String expiredUrl = "";
	private String expiredTitle = "";
	private String expiredMessage = "";
	private String message = "";
	private String message2 = "";
	private String message2Url = "";
	private String message2ButtonName = "";
	private int messageNumber = -1;
	private boolean messageGoToMarket = false;
	private int messageMinVersionCode = -1;
	/**
	 * With messageMinVersionCode -1 and this maximum, a message applies to every version unless
	 * the properties narrow the range.
	 */
	private int messageMaxVersionCode = Integer.MAX_VALUE;
	private boolean finishedLoading = false;
	private final List<OnlinePropertiesListener> listeners = new ArrayList<OnlinePropertiesListener>();
	/**
	 * volatile, so getInstance on other threads sees the instance that init created on the UI
	 * thread.
	 */
	private static volatile OnlineProperties instance;
	
	public static void init(Resources resources, String properties, int resourceId, boolean fullVersion) {
		ThreadChecks.checkUiThread();
		// Later calls keep the existing instance and ignore the new arguments, but they still drop
		// every registered listener.
		if(instance == null) {
			instance = new OnlineProperties(resources, properties, resourceId, fullVersion);
		}
		instance.clearListeners();
	}
	
	public void refresh2(Activity activity) {
		ThreadChecks.checkUiThread();
		long now = System.currentTimeMillis();
		
		long timePassed = now - lastRefreshTime;
		// True only when more than 24 hours, 86,400,000 ms, have passed since the last successful
		// fetch or since the retry mark set below.
		boolean doRefresh = timePassed > TimeUnit.DAYS.toMillis(1);
		
		if (Logger.crashlyticsGate) {
			Logger.info("Bluebird", "onlineproperties.refresh(), time passed:" + timePassed/1000.0f + "s, doRefresh=" + doRefresh + ", doItAnyway=" + Logger.fineLogging);	
		}
		
		boolean doItAnyway = DeviceInfo.getInstance().debug || Logger.fineLogging;
		if (doItAnyway || doRefresh) {
			if (Logger.crashlyticsGate) {
				Logger.info("Bluebird", "refresh() - reloading");
			}
			// Reset so that isFinishedLoading reports false until the loader's onPostExecute sets
			// it again.
			setFinishedLoading(false);
			// After creating the loader, the retry mark is backdated to now minus 24 h plus 5 min,
			// so a failed fetch can be retried after 5 minutes; storeProperties replaces the mark
			// with the real time on success.
			loader = new OnlinePropertiesLoader(this);
			// make sure we try again soon if we don't succeed now
			lastRefreshTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1) + TimeUnit.MINUTES.toMillis(5);
			
			String propertiesFileUrl = "https://bluebird.example/" + propertiesPath;
			loader.executeOnNetwork(activity, propertiesFileUrl);
			
		} else {
			// Fetched within the last day, so there is no network load and the current properties
			// count as loaded.
			setFinishedLoading(true);
		}
	}
	
	private OnlineProperties(Resources resources, String propertiesPath, int resourceId, boolean fullVersion) {
		this.propertiesPath = propertiesPath;
		this.fullVersion = fullVersion;
		// The key's default is 0, so the first refresh2 after install always fetches.
		lastRefreshTime = CloudSettingsProvider.getInstance().get(PrefKeys.lastFetchTimestamp);
		properties = parseProperties(CloudSettingsProvider.getInstance().get(PrefKeys.onlinePropertiesCache), "Cached OnlineProperties: ");
		// An unset or unparsable cache gives no entries, so the bundled resource text is used
		// instead.
		if (properties.isEmpty()) {
			properties = parseProperties(resources.getString(resourceId), "Static compiled OnlineProperties: ");
		}
		// No listeners can be registered yet, so this call only sets the derived message and
		// expiry fields.
		applyProperties(properties, false);
		
		if (Logger.crashlyticsGate) {
			Logger.debug("Bluebird", "Loaded cached online properties: " + properties);
		}
	}

	public static OnlineProperties getInstance() {
		return instance;
	}
	
	public synchronized void addListener(OnlinePropertiesListener listener) {
		listeners.add(listener);
		// Calls back at once with the current values, so a listener added after loading still
		// receives them; it is called again on each later applyProperties.
		listener.onPropertiesLoaded(this);
	}
	
	private synchronized void clearListeners() {
		listeners.clear();
	}
	
	private Properties parseProperties(String propContent, String logLabel) {
		Properties properties = new Properties();
		ByteArrayInputStream in = new ByteArrayInputStream(propContent.getBytes());
		try {
			properties.load(in);
		} catch (IOException e) {
			Logger.error("Bluebird", "failed loading cached online properties", e);
			// On a read error, falls back to an empty set so that callers never get null.
			properties = new Properties();
		}
		if (Logger.crashlyticsGate) {
			Logger.info("Bluebird", logLabel + properties);
		}
		return properties;
	}

	// called from loader
	void storeProperties(Properties properties) {
		// Serialises the set in properties format and caches the text. It also records the fetch
		// time in the field and in the pref, so refresh2 waits another day. On an IOException
		// neither is updated.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			properties.store(out, null);
			out.flush();
			String s = out.toString();
			CloudSettingsProvider.getInstance().set(PrefKeys.onlinePropertiesCache, s);
			lastRefreshTime = System.currentTimeMillis();
			CloudSettingsProvider.getInstance().set(PrefKeys.lastFetchTimestamp, lastRefreshTime);
			if (Logger.crashlyticsGate) {
				Logger.debug("Bluebird", "Received new online properties and stored in cache: " + s.replaceAll("\n", ""));
			}
		} catch (IOException e) {
			Logger.error("Bluebird", "failed loading cached online properties", e);
		}
	}
	
	public synchronized String getProperty(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}
	
	public synchronized boolean isFinishedLoading() {
		if (Logger.quickTrace) {
			Logger.warn("Bluebird", "onlineProps.isFinishedLoading " + this.finishedLoading);	
		}
		return this.finishedLoading;
	}
	
	public synchronized String getMessage() {
		return message;
	}
	
	public synchronized int getMessageNumber() {
		return messageNumber;
	}
	
	public synchronized boolean isMessageGoToMarket() {
		return messageGoToMarket;
	}
	
	public synchronized int getExpiredVersionCode() {
		return expiredVersionCode;
	}
	
	public synchronized int getExpiredVersionCodeWarning() {
		return expiredVersionCodeWarning;
	}
	
	
	public synchronized int getInt(String key, int defaultValue) {
		return readInt(properties, key, defaultValue, true);
	}
	
	public synchronized int getIntSilent(String key, int defaultValue) {
		return readInt(properties, key, defaultValue, false);
	}
	
	// called from loader
	synchronized void setFinishedLoading(boolean finished) {
		this.finishedLoading = finished;
	}
	
	// called from loader
	void applyProperties(Properties props, boolean downloaded) {
		// The listener list is copied under the lock, so callbacks run unlocked and a listener
		// that changes the list does not disturb the loop.
		List<OnlinePropertiesListener> listenersToNotify;
		synchronized (this) {
			
			this.properties = props;
			
			String propertiesPostfix;
			// Selects per-edition keys, e.g. with fullVersion true the message is read from
			// "message.full"; the expiry version codes below have no suffix and are shared by both
			// editions.
			if (fullVersion) {
				propertiesPostfix = ".full";
			} else {
				propertiesPostfix = ".trial";
			}
			
			// - - - Display text
			
			this.message = trimOrNull(props.getProperty("message" + propertiesPostfix, ""));
			this.message2 = trimOrNull(props.getProperty("message2" + propertiesPostfix, ""));
			this.message2Url = trimOrNull(props.getProperty("message2.url" + propertiesPostfix, ""));
			this.message2ButtonName = trimOrNull(props.getProperty("message2.buttonname" + propertiesPostfix, ""));
			
			this.messageNumber = readInt(props, "messageNumber" + propertiesPostfix, -1, false);
			this.messageGoToMarket = readBoolean(props, "messageGoToMarket" + propertiesPostfix);
			
			this.messageMinVersionCode = readInt(props, "messageMinVersionCode" + propertiesPostfix, -1, false);
			this.messageMaxVersionCode = readInt(props, "messageMaxVersionCode" + propertiesPostfix, Integer.MAX_VALUE, false);
			
			// Example: with min 100, max 200 and baseVersionCode 250, max is below 250, so the
			// message, its number and its second line are all cleared.
			if (this.message == null || "".equals(this.message)
					|| this.messageMinVersionCode > DeviceInfo.getInstance().baseVersionCode
					|| this.messageMaxVersionCode < DeviceInfo.getInstance().baseVersionCode) {
				// no message, or this version is outside the message's version range
				this.messageNumber = -1;
				this.message = "";
				this.message2 = "";
				this.message2ButtonName = "";
				this.message2Url = "";
			}
			
			// - - - Expired stuff
			
			this.expiredTitle = trimOrNull(props.getProperty("expired.title" + propertiesPostfix, ""));
			this.expiredMessage = trimOrNull(props.getProperty("expired.message" + propertiesPostfix, ""));
			this.expiredUrl = trimOrNull(props.getProperty("expired.url" + propertiesPostfix, ""));
			
			this.expiredVersionCode = readInt(props, "expiredVersionCode", -1, false);               // trial/full in same file
			this.expiredVersionCodeWarning = readInt(props, "expiredVersionCodeWarning", -1, false); // trial/full in same file
			this.expiredVersionCodeReset = readInt(props, "expiredVersionCodeReset", -1, false);     // trial/full in same file
			
			listenersToNotify = new ArrayList<OnlinePropertiesListener>(listeners);
		}
		
		// Listener callbacks are expected on the UI thread and run after the lock is released.
		ThreadChecks.checkUiThread();
		for (OnlinePropertiesListener listener : listenersToNotify) {
			listener.onPropertiesLoaded(this);
		}
	}
	
	/**
	 * A missing or blank key gives defaultValue, logged only when warnIfMissing is set and debug
	 * logging is on. Unparsable text also gives defaultValue; e.g. " 42 " parses to 42 after trim,
	 * while "4x" gives the default.
	 */
	private static int readInt(Properties properties, String key, int defaultValue, boolean warnIfMissing) {
		String value = properties.getProperty(key);
		if (value == null || "".equals(value)) {
			if (warnIfMissing) {
				if (DeviceInfo.getInstance().debug && Logger.debugLogging) {
					Logger.error("Bluebird", (Object) ("Missing online property: " + key + ", defaultvalue=" + defaultValue));
				}
			}
			return defaultValue;
		} else {
			try {
				int intVal = Integer.parseInt(value.trim());
				return intVal;
			} catch (NumberFormatException e) {
				if (Logger.debugEnabled || DeviceInfo.getInstance().debug) {
					Logger.error("Bluebird", (Object) ("Invalid value for online property: " + key + ", value was:" + value + ", defaultvalue=" + defaultValue));
				}
				return defaultValue;
			}
		}
	}

	private static String trimOrNull(String str) {
		return str != null ? str.trim() : null;
	}
	
	private static boolean readBoolean(Properties properties, String key) {
		// Only a case-insensitive "true" gives true; a missing key yields false.
		return Boolean.parseBoolean(trimOrNull(properties.getProperty(key)));
	}
}
