/*
 * A listener-removal call for capture overlay state listeners, built from two ListenerHolder
 * objects.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.games.VideosClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.games.internal.zzs;
import com.google.android.gms.games.video.Videos;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CaptureOverlayListenerRemoval extends zzs<Videos.CaptureOverlayStateListener> {

    private final ListenerHolder listenerHolder;

    /**
     * The first holder goes to the zzs superclass; the second is kept for a.
     */
    public CaptureOverlayListenerRemoval(final VideosClient client, final ListenerHolder listenerHolder, final ListenerHolder listenerHolder2) {
        super(listenerHolder);
        this.listenerHolder = listenerHolder2;
    }

    @Override
    protected final void a(final zze gamesClient, final TaskCompletionSource<Void> taskCompletionSource) {
        // The stored second holder, not the one given to the superclass, is what zzg receives,
        // after which the Void task completes with null to signal success.
        gamesClient.zzg(this.listenerHolder);
        taskCompletionSource.setResult(null);
    }
}
