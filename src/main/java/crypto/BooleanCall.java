/*
 * Snapshot-loading call that holds one boolean and, when executed, passes itself and that flag to
 * the client's zzf method.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzci;

public final class BooleanCall extends AbstractLoadSnapshotsCall
{
    private final boolean enabled;

    public BooleanCall(zzci owner, GoogleApiClient client, boolean enabled)
    {
        super(client);
        this.enabled = enabled;
    }

    /**
     * The client must be a zze; the cast throws ClassCastException otherwise.
     */
    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zzf(this, enabled);
    }
}
