/*
 * A result converter that ignores its input and always yields null, whatever Result, or null,
 * arrives.
 */
package crypto;

import android.support.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class DiscardResultConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(@Nullable final Result result) {
        return null;
    }
}
