/*
 * Completes a pending request load from a reply that comes as a status code plus a Bundle rather
 * than a DataHolder. The code and the bundle become a LoadRequestsResultImpl on the result holder.
 */
package crypto;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.request.Requests;

public final class LoadRequestsCallback extends zza {

    private final BaseImplementation.ResultHolder<Requests.LoadRequestsResult> resultHolder;

    public LoadRequestsCallback(BaseImplementation.ResultHolder<Requests.LoadRequestsResult> resultHolder) {
        this.resultHolder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
    }

    @Override
    public final void zzb(int i, Bundle bundle) {
        // Sets this class's loader on the bundle before it is read, so Parcelable values in it can
        // be rebuilt with classes this code can see; a null bundle throws here.
        bundle.setClassLoader(getClass().getClassLoader());
        this.resultHolder.setResult(new LoadRequestsResultImpl(GamesStatusCodes.zza(i), bundle));
    }
}
