/*
 * Base for games API calls whose failed outcome is an AcceptQuestResult; subclasses supply the
 * request, and this class only fixes the failed-result type.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games$zza;

abstract class AbstractAcceptQuestCall extends Games$zza
{
    AbstractAcceptQuestCall(GoogleApiClient client)
    {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status)
    {
        return new AcceptQuestResult(this, status);
    }
}
