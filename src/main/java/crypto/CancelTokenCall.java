/*
 * Unregister step for a listener identified by a ListenerKey, which goes to the superclass. a()
 * does not call the Drive service; it completes the task with whatever cancel() returns on the zzg
 * handler supplied at construction. That handler is the same type that OpenFileListenerCall fills
 * with a cancel token.
 */
package crypto;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzg;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CancelTokenCall extends UnregisterListenerMethod {
  private final zzg cancelHandler;

  public CancelTokenCall(zzch driveClient, ListenerHolder.ListenerKey key, zzg cancelHandler) {
    super(key);
    this.cancelHandler = cancelHandler;
  }

    @Override // com.google.android.gms.common.api.internal.UnregisterListenerMethod
    protected final void a(Api.AnyClient client, TaskCompletionSource source) {
        source.setResult(this.cancelHandler.cancel());
    }
}
