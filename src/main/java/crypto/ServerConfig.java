/*
 * Holds a server entry: a label, a URL, a list of NameValuePair2 entries and a token, each set
 * once in the constructor and read back through a getter.
 */
package crypto;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzadh;

import java.net.URL;
import java.util.ArrayList;

@zzadh
@VisibleForTesting
public final class ServerConfig {
    private final String label;
    private final URL url;
    private final ArrayList<NameValuePair2> pairs;
    private final String token;
    
    public ServerConfig(final String label, final URL url, final ArrayList<NameValuePair2> pairs, final String token) {
        this.label = label;
        this.url = url;
        // The list reference is stored without a copy, so changes made later through the caller's
        // list, or through the list getPairs returns, show up in this object.
        this.pairs = pairs;
        this.token = token;
    }
    
    public final String getLabel() {
        return this.label;
    }
    
    public final URL getUrl() {
        return this.url;
    }
    
    public final ArrayList<NameValuePair2> getPairs() {
        return this.pairs;
    }
    
    public final String getToken() {
        return this.token;
    }
}
