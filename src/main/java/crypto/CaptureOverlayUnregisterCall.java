/*
 * An unregister call for capture overlay state listeners that hands its ListenerKey to the zzt
 * superclass, calls the games client's zzbb and completes the Boolean task with true.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.games.VideosClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.games.internal.zzt;
import com.google.android.gms.games.video.Videos;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CaptureOverlayUnregisterCall extends zzt<Videos.CaptureOverlayStateListener> {

    public CaptureOverlayUnregisterCall(final VideosClient client, final ListenerHolder.ListenerKey listenerKey) {
        super(listenerKey);
    }

    @Override
    protected final void a(final zze gamesClient, final TaskCompletionSource<Boolean> taskCompletionSource) {
        // zzbb takes no arguments, so the listener key reaches only the superclass constructor.
        gamesClient.zzbb();
        // True is set only after zzbb returns.
        taskCompletionSource.setResult(true);
    }
}
