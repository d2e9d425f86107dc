/*
 * Quest-loading call that keeps an int array, a count and a flag and hands all three, after
 * itself, to the zze client's zza when run.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzbo;

public final class IntArrayCall extends AbstractLoadQuestsCall
{
    /**
     * Kept by reference, not copied, so caller edits before execution are visible to the call.
     */
    private final int[] ids;
    private final int count;
    private final boolean flagged;

    public IntArrayCall(zzbo owner, GoogleApiClient client, int[] ids, int count, boolean flagged)
    {
        super(client);
        this.ids = ids;
        this.count = count;
        this.flagged = flagged;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zza(this, ids, count, flagged);
    }
}
