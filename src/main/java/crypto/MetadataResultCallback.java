/*
 * Converts service replies into a zzaq result on the wrapped MetadataBufferResult holder. A
 * failure Status gives `zzaq(status, null, false)`. A zzfn reply gives RESULT_SUCCESS, a
 * MetadataBuffer wrapping the reply's a field, and the reply's b field passed through as the
 * boolean.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.internal.drive.zzaq;

final class MetadataResultCallback extends com.google.android.gms.internal.drive.zzl {

    /**
     * Constructs a result callback wrapper for the given result holder.
     *
     * @param holder a ResultHolder to wrap
     */
    MetadataResultCallback(BaseImplementation.ResultHolder<DriveApi.MetadataBufferResult> holder) {
        this.resultHolder = holder;
    }

    @Override
    public final void zza(Status status) {
        resultHolder.setResult(new zzaq(status, null, false));
    }

    @Override
    public final void zza(com.google.android.gms.internal.drive.zzfn response) {
        // A new MetadataBuffer is created for each reply. Since it is a DataBuffer, whoever
        // receives the result is the one to release it.
        MetadataBuffer metadataBuffer = new MetadataBuffer(response.a);
        resultHolder.setResult(new zzaq(Status.RESULT_SUCCESS, metadataBuffer, response.b));
    }

    /**
     * The {@link com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder} wrapped by this
     * callback.
     */
    private final BaseImplementation.ResultHolder<DriveApi.MetadataBufferResult> resultHolder;

}
