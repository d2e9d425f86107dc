/*
 * Holds a name string and a value string, both fixed at construction and read back through
 * getters.
 */
package crypto;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzadh;

@zzadh
@VisibleForTesting
public final class NameValuePair2 {
    private final String name;
    private final String value;
    
    /**
     * Neither argument is checked here, so either may be null and the matching getter then returns
     * null.
     */
    public NameValuePair2(final String name, final String value) {
        this.name = name;
        this.value = value;
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final String getValue() {
        return this.value;
    }
}
