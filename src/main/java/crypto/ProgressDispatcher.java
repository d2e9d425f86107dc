/*
 * Passes download progress to a listener kept in a ListenerHolder. Each onProgress call wraps its
 * two counts in a new ProgressEvent and hands that event to notifyListener.
 */
package crypto;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.drive.DriveFile;

public final class ProgressDispatcher implements DriveFile.DownloadProgressListener {
    private final ListenerHolder<DriveFile.DownloadProgressListener> progressListenerHolder;

    public ProgressDispatcher(ListenerHolder<DriveFile.DownloadProgressListener> listenerHolder) {
        this.progressListenerHolder = listenerHolder;
    }

    @Override
    public final void onProgress(long bytesDownloaded, long bytesExpected) {
        // For example, `onProgress(512, 2048)` reaches the held listener as `onProgress(512,
        // 2048)`; the values are neither checked nor changed.
        this.progressListenerHolder.notifyListener(new ProgressEvent(this, bytesDownloaded, bytesExpected));
    }
}
