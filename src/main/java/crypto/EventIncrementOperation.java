/*
 * Sends an event increment to the games service when the client is connected. Otherwise it builds
 * an error message naming the event and amount and hands it to zzh.e with the tag. Exceptions from
 * the service call are routed to zze.a with the client.
 */
package crypto;

import android.os.RemoteException;

import com.google.android.gms.games.internal.zze;
import com.google.android.gms.games.internal.zzh;
import com.google.android.gms.games.internal.zzy;
import com.google.android.gms.internal.games.zzej;

public final class EventIncrementOperation extends zzej {
    private final zze gamesClient;

    public EventIncrementOperation(zze client) {
        super(client.getContext().getMainLooper(), 1000);
        this.gamesClient = client;
    }

    @Override
    protected final void a(String eventId, int amount) {
        try {
            if (this.gamesClient.isConnected()) {
                ((zzy) this.gamesClient.getService()).zza(eventId, amount);
                return;
            }
            String tag = "GamesClientImpl";
            // Capacity 89 is the 78 characters of the three literals plus 11, the length of the
            // longest int text, -2147483648; String.valueOf makes a null id count as 4 characters.
            StringBuilder stringBuilder = new StringBuilder((String.valueOf(eventId).length() + 89));
            stringBuilder.append("Unable to increment event ");
            stringBuilder.append(eventId);
            stringBuilder.append(" by ");
            stringBuilder.append(amount);
            stringBuilder.append(" because the games client is no longer connected");
            zzh.e(tag, stringBuilder.toString());
        } catch (RemoteException e) {
            zze.a(this.gamesClient, e);
        } catch (SecurityException e) {
            zze.a(this.gamesClient, e);
        }
    }
}
