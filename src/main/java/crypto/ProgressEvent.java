/*
 * Carries one progress report from ProgressDispatcher. ListenerHolder calls notifyListener with
 * the held listener, which receives the two stored counts unchanged.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.drive.DriveFile;

final class ProgressEvent implements ListenerHolder.Notifier {
    private final long bytesDone;
    private final long bytesTotal;

    ProgressEvent(ProgressDispatcher dispatcher, long bytesDone, long bytesTotal) {
        this.bytesDone = bytesDone;
        this.bytesTotal = bytesTotal;
    }

    /**
     * The listener must be a `DriveFile.DownloadProgressListener`, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void notifyListener(Object listener) {
        ((DriveFile.DownloadProgressListener) listener).onProgress(this.bytesDone, this.bytesTotal);
    }

    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void onNotifyListenerFailed() {
    }
}
