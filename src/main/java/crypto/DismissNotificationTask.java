/*
 * Task body that passes the stored notification type to the games client's zzk and then completes
 * the Void task with null.
 */
package crypto;

import com.google.android.gms.games.NotificationsClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DismissNotificationTask extends zzah<Void> {
    private final int notificationType;

    public DismissNotificationTask(NotificationsClient notificationsClient, int notificationType) {
        this.notificationType = notificationType;
    }

    @Override
    protected final void a(zze client, TaskCompletionSource<Void> taskCompletionSource) {
        client.zzk(this.notificationType);
        // A Void task can only carry null; completion happens only when zzk returns without
        // throwing.
        taskCompletionSource.setResult(null);
    }
}
