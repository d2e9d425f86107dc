/*
 * Forwards game-request events to an OnRequestReceivedListener through one listener holder. A
 * removal arrives as a request id and becomes a RequestRemovedNotifier. A new request arrives as
 * data through zzm; its first entry is frozen and sent as a RequestReceivedNotifier.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.games.request.GameRequestBuffer;
import com.google.android.gms.games.request.OnRequestReceivedListener;

public final class RequestReceivedCallback extends zza {

    private final ListenerHolder<OnRequestReceivedListener> listenerHolder;

    public RequestReceivedCallback(ListenerHolder<OnRequestReceivedListener> listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void onRequestRemoved(String requestId) {
        this.listenerHolder.notifyListener(new RequestRemovedNotifier(requestId));
    }

    @Override
    public final void zzm(DataHolder dataHolder) {
        GameRequest gameRequest;
        GameRequestBuffer gameRequestBuffer = new GameRequestBuffer(dataHolder);
        try {
            if (gameRequestBuffer.getCount() > 0) {
                // Only the first request is taken, and freezing copies it so it stays usable after
                // the buffer is released below.
                gameRequest = gameRequestBuffer.get(0).freeze();
            } else {
                gameRequest = null;
            }
        } finally {
            // Released in finally, so the buffer is freed even if reading the entry throws.
            gameRequestBuffer.release();
        }
        // An empty buffer yields null, and the listener is not called.
        if (gameRequest != null) {
            this.listenerHolder.notifyListener(new RequestReceivedNotifier(gameRequest));
        }
    }
}
