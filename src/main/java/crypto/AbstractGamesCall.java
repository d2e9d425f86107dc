/*
 * Base for player-loading calls such as PlayedWithCall and EnabledFlagCall; on failure they yield
 * an EmptyPlayersResult, so callers get an empty buffer rather than null.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games$zza;

abstract class AbstractGamesCall extends Games$zza
{
    AbstractGamesCall(GoogleApiClient client)
    {
        super(client);
    }

    @Override
    public Result createFailedResult(Status localStatus)
    {
        return new EmptyPlayersResult(this, localStatus);
    }
}
