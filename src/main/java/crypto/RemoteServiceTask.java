/*
 * Under GuardedTask's lock, stores zzaj.g(owner) in the c field reached through zzaj.d(owner).d,
 * then requests the remote service from each client with zzaj.h(owner) and that stored value.
 * Because the value is stored once before the loop, every client receives the same value.
 */
package crypto;

import android.support.annotation.WorkerThread;

import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.internal.zzaj;

import java.util.ArrayList;

/**
 * Requests the remote service from each of the given clients.
 */
public final class RemoteServiceTask extends GuardedTask {

  private final ArrayList<Api$Client> clients;
  private final zzaj owner;

  public RemoteServiceTask(zzaj owner,
      ArrayList  clients) {
    super(owner);
    this.owner = owner;
    this.clients = clients;
  }

  @Override
  @WorkerThread
  public final void execute() {
    zzaj.d(owner).d.c =
        zzaj.g(owner);
    for (Api$Client
        client : clients) {
      client.getRemoteService(zzaj.h(owner),
          zzaj.d(owner).d.c);
    }
  }
}
