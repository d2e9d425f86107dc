/*
 * Request-loading call that keeps three ints and hands them, in constructor order, to the zze
 * client's zza along with itself. A failure is reported as a LoadRequestsResult whose buffers are
 * always empty.
 */
package crypto;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzca;

public final class ThreeIntCall extends AbstractLoadRequestsCall
{
    private final int first;
    private final int second;
    private final int third;

    public ThreeIntCall(zzca owner, GoogleApiClient client, int first, int second, int third)
    {
        super(client);
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    protected final void a(Api$AnyClient anyClient)
    {
        ((zze)anyClient).zza(this, first, second, third);
    }
}
