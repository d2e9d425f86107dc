/*
 * Result for an events load that hands its DataHolder to the base class and wraps it in one
 * EventBuffer.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.event.Events.LoadEventsResult;

public final class LoadEventsResultImpl extends GamesDataHolderResult implements LoadEventsResult {
    private final EventBuffer events;

    LoadEventsResultImpl(DataHolder dataHolder) {
        super(dataHolder);
        // Built once, so getEvents returns the same buffer each time.
        this.events = new EventBuffer(dataHolder);
    }

    @Override
    public final EventBuffer getEvents() {
        return this.events;
    }
}
