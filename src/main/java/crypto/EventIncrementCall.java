/*
 * A task call that sends an event increment: the stored eventId and amount are passed together to
 * the games client's zza.
 */
package crypto;

import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class EventIncrementCall extends zzah<Void> {

    private final String eventId;
    /**
     * Passed through as given; no range check happens here, so zero or negative values reach zza
     * unchanged.
     */
    private final int amount;

    public EventIncrementCall(final EventsClient client, final String eventId, final int amount) {
        this.eventId = eventId;
        this.amount = amount;
    }

    @Override
    protected final void a(final zze gamesClient, final TaskCompletionSource<Void> taskCompletionSource) {
        gamesClient.zza(this.eventId, this.amount);
    }
}
