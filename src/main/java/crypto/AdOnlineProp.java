/*
 * Pairs an online property key with a mutable int fallback and resolves it for an AdSet through
 * AdOnlineProperties. isEnabled treats any nonzero resolved value as on.
 */
package crypto;

import dk.lantevik.ads.AdSet;

public class AdOnlineProp {

    final String name;
    /**
     * Public and mutable: the interstitial setters in AdOnlineDefaults overwrite it, and toString
     * reports it as defaultValue.
     */
    public int value;

    public AdOnlineProp(String name, int defaultValue) {
        this.name = name;
        this.value = defaultValue;
    }

    public int resolve(AdSet adSet) {
        return AdOnlineProperties.resolveIntProp(adSet, this);
    }

    public boolean isEnabled(AdSet adSet) {
        return AdOnlineProperties.resolveIntProp(adSet, this) != 0;
    }

    @Override
    public String toString() {
        return "AdOnlineProp{" +
                "name='" + name + '\'' +
                ", defaultValue=" + value +
                '}';
    }

}
