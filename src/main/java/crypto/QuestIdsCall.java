/*
 * Requests-update call that hands its string array to the zze client's zza; failure gives an
 * UpdateRequestsResult. QuestIdsAltCall uses zzb instead. The array is not copied.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzca;

public final class QuestIdsCall extends AbstractRequestsCall
{
    private final String[] names;

    public QuestIdsCall(zzca owner, GoogleApiClient client, String[] names)
    {
        super(client);
        this.names = names;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zza(this, names);
    }
}
