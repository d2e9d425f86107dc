/*
 * Base for IntArrayCall and StringArrayBoolCall; when either fails, the reported result is a
 * LoadQuestsResult whose quest buffer is empty.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games$zza;

abstract class AbstractLoadQuestsCall extends Games$zza
{
    AbstractLoadQuestsCall(GoogleApiClient client)
    {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status)
    {
        return new LoadQuestsResult(this, status);
    }
}
