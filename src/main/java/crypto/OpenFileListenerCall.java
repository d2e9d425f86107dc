/*
 * Listener-backed variant of OpenFileContentsCall that sends the same zzgd request with 0 as its
 * third value. Instead of a task wrapper, it passes an OpenContentsCallback built from the drive
 * client, the zzg cancel holder and a second listener holder. The service call returns a zzec
 * directly; its a field becomes the cancel token stored in the holder. The task then completes
 * with null at once, so the callback, not the task, delivers the opened contents.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzec;
import com.google.android.gms.internal.drive.zzeo;
import com.google.android.gms.internal.drive.zzg;
import com.google.android.gms.internal.drive.zzgd;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class OpenFileListenerCall extends RegisterListenerMethod {
    private final zzch driveClient;
    private final DriveFile file;
    private final int flags;
    private final zzg cancelHolder;
    /**
     * Separate from the holder passed to super; only OpenContentsCallback receives it.
     */
    private final ListenerHolder listenerHolder;

    public OpenFileListenerCall(zzch driveClient, ListenerHolder holder, DriveFile file, int flags, zzg cancelHolder, ListenerHolder listenerHolder) {
    super(holder);
        this.driveClient = driveClient;
    this.file = file;
    this.flags = flags;
        this.cancelHolder = cancelHolder;
        this.listenerHolder = listenerHolder;
    }

  @Override // com.google.android.gms.common.api.internal.RegisterListenerMethod
    protected final void a(Api.AnyClient client, TaskCompletionSource source) {
    zzaw apiClient = (zzaw) client;
        zzgd openRequest = new zzgd(this.file.getDriveId(), this.flags, 0);
    zzec response = ((zzeo) apiClient.getService()).zza(openRequest, new OpenContentsCallback(driveClient, cancelHolder, listenerHolder));
        cancelHolder.setCancelToken(ICancelToken.Stub.asInterface(response.a));
    source.setResult(null);
  }
}
