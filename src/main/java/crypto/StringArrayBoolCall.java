/*
 * Quest-loading call that stores a flag and a string array and, on execution, passes them with
 * itself to the zze client's zzb, flag first. Failure yields a LoadQuestsResult with an empty
 * buffer.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzbo;

public final class StringArrayBoolCall extends AbstractLoadQuestsCall
{
    private final boolean enabled;
    private final String[] names;

    public StringArrayBoolCall(zzbo owner, GoogleApiClient client, boolean enabled, String[] names)
    {
        super(client);
        this.enabled = enabled;
        this.names = names;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zzb(this, enabled, names);
    }
}
