/*
 * Holds named online properties with default values, and the timing checks that decide when ads
 * refresh. Each prop pairs a remote key with a fallback value. readProp resolves a prop through
 * AdOnlineProperties against the global AdSet, so per-set overrides apply. The timing helpers
 * compare SystemClock.uptimeMillis with a last-refresh stamp. isStale uses a fixed 30 seconds, and
 * isRefreshDue uses the online minReload value with a floor of 15 seconds. The interstitial
 * setters overwrite a prop's fallback in place, which changes the default that every later read
 * sees.
 */
package crypto;

import android.os.SystemClock;

import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.GlobalAdHolder;

/**
 * Reading defaulted online AdOnlineProperties.
 */
public class AdOnlineDefaults {
    public static boolean enabled;

    /**
     * Measured in seconds. isRefreshDue raises any resolved value below 15 up to 15.
     */
    private static final AdOnlineProp minReloadProp = new AdOnlineProp("minReload", 15);
    public static final AdOnlineProp interstitialDuration = new AdOnlineProp("iadur", 120);
    public static final AdOnlineProp interstitialCount = new AdOnlineProp("iacnt", 20);
    public static final AdOnlineProp interstitialRequests = new AdOnlineProp("iareq", 0);

    static final AdOnlineProp showIntOnStartCount = new AdOnlineProp("showIntOnStartCnt", 3);
    static final AdOnlineProp showIntOnStart = new AdOnlineProp("showIntOnStart", 1);
    static final AdOnlineProp showIntOnGo = new AdOnlineProp("showIntOnGo", 1);
    static final AdOnlineProp intIntervalStart = new AdOnlineProp("intIntvStart", 2);
    static final AdOnlineProp intInterval = new AdOnlineProp("intIntv", 1);

    public static final AdOnlineProp admobSquareShow = new AdOnlineProp("iadmobSqrS", 0);
    public static final AdOnlineProp admobSquareGo = new AdOnlineProp("iadmobSqrG", 1);
    public static final AdOnlineProp admobInterstitialShow = new AdOnlineProp("iadmobIntS", 10);
    public static final AdOnlineProp admobInterstitialGo = new AdOnlineProp("iadmobIntG", 10);

    /**
     * With no remote value, isAdSetsAllowed passes only for a version code equal to
     * Integer.MAX_VALUE.
     */
    public static final AdOnlineProp adSetsMinVersion = new AdOnlineProp("adsets.minver", Integer.MAX_VALUE);
    /**
     * Compared against a draw from 0 to 99 in isAdSetsEnabled, so the default of 0 never enables
     * ad sets and 100 always does.
     */
    public static final AdOnlineProp adSetsPercent = new AdOnlineProp("adsets.perc", 0);

    public static final AdOnlineProp admobBannerFrequency = new AdOnlineProp("frq.admob.banner", 1);
    public static final AdOnlineProp admobSmartFrequency = new AdOnlineProp("frq.admob.smart", 2);
    public static final AdOnlineProp admobCus50Frequency = new AdOnlineProp("frq.admob.cus50", 3);
    public static final AdOnlineProp admobCus60Frequency = new AdOnlineProp("frq.admob.cus60", 4);

    public static final AdOnlineProp admobBanner1Frequency = new AdOnlineProp("frq1.admob.banner", 1);
    public static final AdOnlineProp admobSmart1Frequency = new AdOnlineProp("frq1.admob.smart", 2);
    public static final AdOnlineProp admobCus501Frequency = new AdOnlineProp("frq1.admob.cus50", 3);
    public static final AdOnlineProp admobCus601Frequency = new AdOnlineProp("frq1.admob.cus60", 4);

    public static final AdOnlineProp ownFrequency = new AdOnlineProp("own", 0);

    public static final AdOnlineStringProp admobContentRating = new AdOnlineStringProp("admob.contentrating", "");

    public static final AdOnlineProp adRefreshShow = new AdOnlineProp("adRefreshShow", 0);

    public static final AdOnlineStringProp tjRewardedVideoValue = new AdOnlineStringProp("tj.rewvideo.value", "250");

    /**
     * Rounds the delay to whole seconds, at most 60; 3000 ms gives 3.
     */
    public static int clampReloadDelay(long millisReload) {
        // Math.round rounds halves up, so 1499 ms gives 1 and 1500 ms gives 2. There is no lower
        // clamp, so -2000 ms gives -2.
        int seconds = Math.round(millisReload / 1000f);
        if (seconds > 60) {
            return 60;
        }
        return seconds;
    }

    public static boolean isElapsed(long lastRefreshMillis, int stalePeriodMillis) {
        // The comparison is strict, so a stamp exactly stalePeriodMillis old does not count as
        // elapsed yet.
        return SystemClock.uptimeMillis() - lastRefreshMillis > stalePeriodMillis;
    }

    public static boolean isStale(long lastRefreshMillis) {
        return isElapsed(lastRefreshMillis, 30 * 1000);
    }

    public static boolean isRefreshDue(AdSet adSet, long lastRefreshMillis) {
        // Example: a remote minReload of 10 becomes 15, which means 15000 ms. A value of 45 stays
        // 45, which means 45000 ms.
        int minReloadSeconds = Math.max(15, readProp(minReloadProp));
        int minReloadMillis = minReloadSeconds * 1000;
        return isElapsed(lastRefreshMillis, minReloadMillis);
    }

    public static String prefixedKey(boolean signedIn, String lastKey) {
        // Example: lastKey "abc" becomes "Sabc" when signed in and "Gabc" otherwise.
        return (signedIn ? "S": "G") + lastKey;
    }

    public static int getInterstitialCount() {
        return readProp(interstitialCount);
    }

    public static void setInterstitialCount(int count) {
        // Changes only the fallback. A remote value, or a per-set override, still takes precedence
        // when readProp resolves the prop.
        interstitialCount.value = count;
    }

    public static int getInterstitialRequests() {
        return readProp(interstitialRequests);
    }

    public static void setInterstitialRequests(int requests) {
        interstitialRequests.value = requests;
    }

    private static int readProp(AdOnlineProp prop) {
        // Resolves against the AdSet held by GlobalAdHolder, so per-set overrides follow whichever
        // set is globally active.
        return AdOnlineProperties.resolveInt(GlobalAdHolder.getAdSet(), prop.name, prop.value);
    }


}
