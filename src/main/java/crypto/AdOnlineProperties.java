/*
 * Resolution takes two lookups. The first reads the bare key with the caller's default. For any
 * AdSet other than NONE, the second reads the key plus the set's postfix, using the first result
 * as its default. This lets a set-specific value override the global one and fall back to it when
 * absent. The ad-set gates read their thresholds with AdSet.NONE, so only global values apply to
 * them.
 */
package crypto;

import dk.lantevik.ads.AdSet;
import dk.lantevik.views.GameActivity;

/**
 * Reads online properties, optionally overridden per ad set, and decides whether ad sets
 * are allowed (minimum app version code and play count) and enabled (random percentage).
 */
public class AdOnlineProperties {

    public static final boolean isAdSetsAllowed() {
        int minVersion = AdOnlineDefaults.adSetsMinVersion.resolve(AdSet.NONE);
        int currentVersionCode = DeviceInfo.getInstance().baseVersionCode;
        boolean enabledByPlays = isEnabledByPlays();
        // Both conditions must hold. Example: a version code of 120 against a minimum of 100 still
        // gives false if fewer than 30 games have been played.
        boolean enabled = currentVersionCode >= minVersion && enabledByPlays;
        if (Logger.reportingEnabled) {
            Logger.info("FpAds AdOnlineProperties",
                    "AdSets: Allowed=" + enabled +
                            ", MinVersionRequirement=" + minVersion + ", current=" + currentVersionCode +
                            ", enabled by plays=" + enabledByPlays);
        }
        return enabled;
    }

    public static final boolean isAdSetsEnabled() {
        boolean allowed = isAdSetsAllowed();
        int percentage = AdOnlineDefaults.adSetsPercent.resolve(AdSet.NONE);
        // nextInt(100) yields 0 to 99, so a percentage of 30 enables ad sets when the draw is 0 to
        // 29, about 30 percent of calls. Each call draws again and re-checks isAdSetsAllowed, so
        // repeated calls can disagree.
        int random = DeviceUtils.random.nextInt(100);
        boolean enabled = allowed && random < percentage;
        if (Logger.reportingEnabled) {
            Logger.info("FpAds AdOnlineProperties", "AdSets: Enabled=" + enabled + ", percentage=" + percentage + "%, random=" + random);
        }
        return enabled;
    }

    public static int resolveIntProp(AdSet adSet, AdOnlineProp prop) {
        return resolveInt(adSet, prop.name, prop.value);
    }

    public static int resolveInt(AdSet adSet, String onlinePropertyName, int defaultValue) {
        OnlineProperties onlineProperties = OnlineProperties.getInstance();
        int result = onlineProperties.getInt(onlinePropertyName, defaultValue);
        if (adSet != AdSet.NONE) {
            // The global result is passed as the default, so a missing per-set key keeps the
            // global or caller default.
            result = onlineProperties.getInt(onlinePropertyName + adSet.getOnlinePropertyPostFix(), result);
        }
        return result;
    }

    public static String resolveStringProp(AdSet adSet, AdOnlineStringProp prop) {
        return resolveString(adSet, prop.name, prop.value);
    }

    public static String resolveString(AdSet adSet, String onlinePropertyName, String defaultValue) {
        OnlineProperties onlineProperties = OnlineProperties.getInstance();
        String result = onlineProperties.getProperty(onlinePropertyName, defaultValue);
        if (adSet != AdSet.NONE) {
            result = onlineProperties.getProperty(onlinePropertyName + adSet.getOnlinePropertyPostFix(), result);
        }
        return result;
    }

    public static boolean isEnabledByPlays() {
        // The comparison is inclusive: exactly 30 games played counts as enabled.
        return CloudSettingsProvider.getInstance().get(GameActivity.gamesPlayedPref).getValue() >= 30;
    }

}
