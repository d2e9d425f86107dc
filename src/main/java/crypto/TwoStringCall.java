/*
 * Milestone-claim call that stores two strings and, when run, passes them with itself, first then
 * second, to the zze client's zzb. Failure is reported as a ClaimMilestoneResult whose milestone
 * and quest are null.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzbo;

public final class TwoStringCall extends AbstractClaimMilestoneCall
{
    private final String firstValue;
    private final String secondValue;

    public TwoStringCall(zzbo owner, GoogleApiClient client, String firstValue, String secondValue)
    {
        super(client);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zzb(this, firstValue, secondValue);
    }
}
