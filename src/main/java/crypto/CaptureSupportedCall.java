/*
 * A task call that completes its Boolean task with whatever the games client's zzaz call returns.
 */
package crypto;

import com.google.android.gms.games.VideosClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CaptureSupportedCall extends zzah<Boolean> {

    public CaptureSupportedCall(final VideosClient client) {}

    @Override
    protected final void a(final zze gamesClient, final TaskCompletionSource<Boolean> taskCompletionSource) {
        // The result is set inside a, so the task is complete by the time a returns, unless zzaz
        // throws.
        taskCompletionSource.setResult(gamesClient.zzaz());
    }
}
