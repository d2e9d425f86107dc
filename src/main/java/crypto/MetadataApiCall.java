/*
 * Base for calls whose result is a zzaq. A failure without a service reply becomes `zzaq(status,
 * null, false)`.
 */
package crypto;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.drive.zzaq;
import com.google.android.gms.internal.drive.zzau;

abstract class MetadataApiCall extends zzau {

    /**
     * @param googleApiClient the GoogleApiClient used by this request
     */
    MetadataApiCall(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public Result createFailedResult(Status status) {
        // These are the same three values that MetadataResultCallback uses for a failure Status,
        // so both failure paths give the same shape.
        return new zzaq(status, null, false);
    }
}
