/*
 * Adapts a zzac by building a new zzaa from its b field each time zzn is called, so callers never
 * share one instance.
 */
package crypto;

import com.google.android.gms.games.internal.zzaa;
import com.google.android.gms.games.internal.zzac;
import com.google.android.gms.games.internal.zzb;

public final class PlayerResultAdapter extends zzb {

    private final zzac source;

    public PlayerResultAdapter(zzac source) {
        this.source = source;
    }

    @Override
    public final zzaa zzn() {
        return new zzaa(this.source.b);
    }
}
