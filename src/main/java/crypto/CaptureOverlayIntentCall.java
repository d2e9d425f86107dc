/*
 * A task call that completes its Intent task with the value returned by the games client's zzax
 * call.
 */
package crypto;

import android.content.Intent;

import com.google.android.gms.games.VideosClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CaptureOverlayIntentCall extends zzah<Intent> {

    public CaptureOverlayIntentCall(final VideosClient client) {}

    @Override
    protected final void a(final zze gamesClient, final TaskCompletionSource<Intent> taskCompletionSource) {
        // The value from zzax becomes the task result directly, with no null check, once a is
        // invoked with a games client.
        taskCompletionSource.setResult(gamesClient.zzax());
    }
}
