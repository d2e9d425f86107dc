package crypto;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.zzav;
import com.google.android.gms.common.internal.GmsClientEventManager$GmsClientEventState;

/**
 * Reports the connection state of a {@link zzav} client to the event manager.
 */
public final class ClientEventState implements GmsClientEventManager$GmsClientEventState {
  private final zzav client;

  public ClientEventState(zzav client) {
    this.client = client;
  }

  @Override
  public final Bundle getConnectionHint() {
    // A connection hint is never provided.
    return null;
  }

  @Override
  public final boolean isConnected() {
    // Reads the client's live state on every call, so the event manager gets no cached value.
    return this.client.isConnected();
  }
}
