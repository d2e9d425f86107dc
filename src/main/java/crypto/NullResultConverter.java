/*
 * A result converter that discards whatever Result it receives, null or not, and returns null.
 */
package crypto;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class NullResultConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(final Result result) {
        return null;
    }
}
