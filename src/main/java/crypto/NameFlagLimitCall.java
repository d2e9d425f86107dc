/*
 * Snapshot operation call that carries a name, a flag and an int limit, and when run forwards them
 * in that order, with itself first, to the zze client's zza. Failure yields a
 * SnapshotOperationResult.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzci;

public final class NameFlagLimitCall extends AbstractSnapshotCall
{
    private final String name;
    private final boolean flag;
    private final int limit;

    public NameFlagLimitCall(zzci owner, GoogleApiClient client, String name, boolean flag, int limit)
    {
        super(client);
        this.name = name;
        this.flag = flag;
        this.limit = limit;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zza(this, name, flag, limit);
    }
}
