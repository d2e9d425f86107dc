/*
 * Tells an OnRequestReceivedListener that a request was removed. When the listener holder runs it,
 * the id given at construction is passed on.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.games.request.OnRequestReceivedListener;

public final class RequestRemovedNotifier implements ListenerHolder.Notifier<OnRequestReceivedListener> {

    private final String requestId;

    RequestRemovedNotifier(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public final void notifyListener(OnRequestReceivedListener onRequestReceivedListener) {
        onRequestReceivedListener.onRequestRemoved(this.requestId);
    }

    /**
     * Empty, since a string id needs no cleanup if delivery is skipped.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
