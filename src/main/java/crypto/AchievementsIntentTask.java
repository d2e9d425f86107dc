/*
 * Task body that asks the games client for an Intent through zzx and completes the task with it;
 * the AchievementsClient passed to the constructor is not kept.
 */
package crypto;

import android.content.Intent;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AchievementsIntentTask extends zzah<Intent> {
    public AchievementsIntentTask(AchievementsClient achievementsClient) {
    }

    @Override
    protected final void a(zze client, TaskCompletionSource<Intent> taskCompletionSource) {
        taskCompletionSource.setResult(client.zzx());
    }
}
