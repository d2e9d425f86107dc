package crypto;

/**
 * Debug switch: when set, games get no ad waves.
 */
public class AdFlags {
    /**
     * Mutable and static, so it can be changed while the app runs; the default false leaves ads
     * on.
     */
    public static boolean adsDisabled = false;
}
