/*
 * Maps a load-events Result to its events object for a pending-result bridge.
 */
package crypto;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.event.Events;

public final class LoadEventsConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(final Result result) {
        final Events.LoadEventsResult loadEventsResult = (Events.LoadEventsResult)result;
        // A null result gives null; otherwise the events object is returned as is, neither frozen
        // nor copied here.
        if (loadEventsResult == null) {
            return null;
        }
        return loadEventsResult.getEvents();
    }
}
