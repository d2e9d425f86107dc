/*
 * Requests-update call that sends its string array through the zze client's zzb, where
 * QuestIdsCall sends the same shape through zza. The array is kept by reference.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzca;

public final class QuestIdsAltCall extends AbstractRequestsCall
{
    private final String[] names;

    public QuestIdsAltCall(zzca owner, GoogleApiClient client, String[] names)
    {
        super(client);
        this.names = names;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zzb(this, names);
    }
}
