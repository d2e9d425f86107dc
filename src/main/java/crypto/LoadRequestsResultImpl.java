/*
 * Game-request result keyed by request type. The Bundle maps a type name to a DataHolder,
 * getRequests picks one by its type code, and release closes every holder in the bundle.
 */
package crypto;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.internal.zzh;
import com.google.android.gms.games.request.GameRequestBuffer;
import com.google.android.gms.games.request.Requests.LoadRequestsResult;

public final class LoadRequestsResultImpl implements LoadRequestsResult {
    private final Bundle resultBundle;
    private final Status status;

    LoadRequestsResultImpl(Status status2, Bundle bundle) {
        this.status = status2;
        this.resultBundle = bundle;
    }

    /**
     * Maps the type code to a bundle key: 1 gives "GIFT" and 2 gives "WISH". Any other code, say
     * 7, is logged as an error and looked up under "UNKNOWN_TYPE".
     */
    @Override
    public final GameRequestBuffer getRequests(int i) {
        String str;
        switch (i) {
            case 1:
                str = "GIFT";
                break;
            case 2:
                str = "WISH";
                break;
            default:
                zzh.e("RequestType", new StringBuilder(33).append("Unknown request type: ").append(i).toString());
                str = "UNKNOWN_TYPE";
                break;
        }
        // A key missing from the bundle yields null rather than an empty buffer.
        if (!this.resultBundle.containsKey(str)) {
            return null;
        }
        return new GameRequestBuffer((DataHolder) this.resultBundle.get(str));
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void release() {
        // Entries whose value reads back as null are skipped; every non-null DataHolder is closed.
        for (String str : this.resultBundle.keySet()) {
            DataHolder dataHolder = (DataHolder) this.resultBundle.getParcelable(str);
            if (dataHolder != null) {
                dataHolder.close();
            }
        }
    }
}
