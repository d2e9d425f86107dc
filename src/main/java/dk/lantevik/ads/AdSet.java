/*
 * Enumerates the ad sets a session can run under. Each carries an event-name suffix, which
 * GlobalAdHolder and LargeAdActivity append to submitted event names, and a second postfix string.
 */
package dk.lantevik.ads;

public enum AdSet {
    NONE(".0", ""),
    SET1(".1", ".1"),
    SET2(".2", ".2"),
    SET3(".3", ".3"),
    SET4(".4", ".4"),
    ;

    private final String submitEventName;
    private final String onlinePropertyPostFix;

    AdSet(String submitEventName, String onlinePropertyPostFix) {
        this.submitEventName = submitEventName;
        this.onlinePropertyPostFix = onlinePropertyPostFix;
    }

    public String getOnlinePropertyPostFix() {
        return onlinePropertyPostFix;
    }

    public String getSubmitEventName() {
        return submitEventName;
    }
}
