/*
 * Completes a pending request-update call. zzad wraps the returned data in an
 * UpdateRequestsResult2 and sets it on the result holder given at construction.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.request.Requests;

public final class UpdateRequestsCallback extends zza {

    private final BaseImplementation.ResultHolder<Requests.UpdateRequestsResult> resultHolder;

    public UpdateRequestsCallback(BaseImplementation.ResultHolder<Requests.UpdateRequestsResult> resultHolder) {
        // A null holder fails here with the given message, so the reply path never needs to check
        // it.
        this.resultHolder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
    }

    @Override
    public final void zzad(DataHolder dataHolder) {
        this.resultHolder.setResult(new UpdateRequestsResult2(dataHolder));
    }
}
