/*
 * Base for games API calls that report failure as a ClaimMilestoneResult; subclasses send the
 * request and inherit this failed-result factory unchanged.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games$zza;

abstract class AbstractClaimMilestoneCall extends Games$zza
{
    AbstractClaimMilestoneCall(GoogleApiClient client)
    {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status)
    {
        return new ClaimMilestoneResult(this, status);
    }
}
