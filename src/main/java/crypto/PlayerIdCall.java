/*
 * Accept-quest call holding one string, passed with the call to the zze client's zzh when
 * executed; failure yields an AcceptQuestResult with a null quest.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzbo;

public final class PlayerIdCall extends AbstractAcceptQuestCall
{
    private final String playerId;

    public PlayerIdCall(zzbo owner, GoogleApiClient client, String playerId)
    {
        super(client);
        this.playerId = playerId;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zzh(this, playerId);
    }
}
