/*
 * Holds one GameRequest and, when the listener holder delivers it, passes it to
 * OnRequestReceivedListener.onRequestReceived.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.games.request.OnRequestReceivedListener;

public final class RequestReceivedNotifier implements ListenerHolder.Notifier<OnRequestReceivedListener> {

    private final GameRequest request;

    RequestReceivedNotifier(GameRequest gameRequest) {
        // RequestReceivedCallback passes in a frozen copy here, so the request does not depend on
        // the buffer it came from, which has already been released.
        this.request = gameRequest;
    }

    @Override
    public final void notifyListener(OnRequestReceivedListener onRequestReceivedListener) {
        onRequestReceivedListener.onRequestReceived(this.request);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
