/*
 * Names the two local-only keys that OnlineProperties uses to cache downloaded properties and
 * their fetch time.
 */
package crypto;

public class PrefKeys {
	
	public static final CloudPrefKey<Long> lastFetchTimestamp = CloudPrefKey.createNotInCloud("opropTs", 0L, Long.class);
	public static final CloudPrefKey<String> onlinePropertiesCache = CloudPrefKey.createNotInCloud("onlineProperties", "", String.class);
	
}
