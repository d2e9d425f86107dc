/*
 * String counterpart of AdOnlineProp: a key with a mutable fallback, resolved per AdSet through
 * AdOnlineProperties.resolveStringProp.
 */
package crypto;

import dk.lantevik.ads.AdSet;

public class AdOnlineStringProp {

    final String name;
    public String value;

    public AdOnlineStringProp(String name, String defaultValue) {
        this.name = name;
        this.value = defaultValue;
    }

    public String resolve(AdSet adSet) {
        return AdOnlineProperties.resolveStringProp(adSet, this);
    }

}
