/*
 * Factory whose a() builds a new EventIncrementOperation on every call, all of them sharing the
 * single games client given to the constructor.
 */
package crypto;

import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzej;
import com.google.android.gms.internal.games.zzel;

public final class EventIncrementOperationFactory extends zzel {
    private final zze gamesClient;

    public EventIncrementOperationFactory(zze client) {
        this.gamesClient = client;
    }

    @Override
    public final zzej a() {
        return new EventIncrementOperation(this.gamesClient);
    }
}
