/*
 * Runs under GuardedTask's lock and decides whether the mapped clients may connect. It splits
 * clients by requiresGooglePlayServices and their callback's showErrors flag, and it checks
 * availability through one GoogleApiAvailabilityCache. On failure it posts a ConnectFailedTask
 * through zzaj.d(owner) and returns. Otherwise it may connect zzaj.f(owner) first, then connects
 * each client.
 */
package crypto;

import android.support.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.internal.zzaj;
import com.google.android.gms.common.internal.BaseGmsClient$ConnectionProgressReportCallbacks;
import com.google.android.gms.common.internal.GoogleApiAvailabilityCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Checks service availability, then connects the clients or reports the availability error.
 */
public final class ConnectClientsTask extends GuardedTask {

  final zzaj owner;
  private final Map<Api$Client, ConnectionReportCallback> clients;

  public ConnectClientsTask(zzaj owner, Map clients) {
    super(owner);
    this.owner = owner;
    this.clients = clients;
  }

  @Override
  @WorkerThread
  public final void execute() {
    GoogleApiAvailabilityCache cache = new GoogleApiAvailabilityCache(zzaj.b(owner));

    // Clients that require Google Play services and have showErrors unset.
    List<Api$Client> servicesClients = new ArrayList<>();
    // Other clients.
    List<Api$Client> nonServicesClients = new ArrayList<>();
    for (Api$Client client : clients.keySet()) {
      // A client with showErrors set goes to the second list even when it needs Play services, so
      // it does not decide the outcome while any silent Play-services client exists.
      if (client.requiresGooglePlayServices() && !clients.get(client).showErrors) {
        servicesClients.add(client);
      } else {
        nonServicesClients.add(client);
      }
    }

    // Stays -1 (an error) if there is no client to check.
    int availabilityErrorCode = -1;
    // Example: with silent clients A and B where B is unavailable, the second loop stops at B and
    // fails. With non-silent clients C and D, C unavailable and D available, the first loop ends
    // on D with SUCCESS.
    if (servicesClients.isEmpty()) {
      // Stop at the first available client.
      for (Api$Client client : nonServicesClients) {
        availabilityErrorCode = cache.getClientAvailability(zzaj.a(owner), client);
        if (availabilityErrorCode == ConnectionResult.SUCCESS) {
          break;
        }
      }
    } else {
      // Stop at the first unavailable client.
      for (Api$Client client : servicesClients) {
        availabilityErrorCode = cache.getClientAvailability(zzaj.a(owner), client);
        if (availabilityErrorCode != ConnectionResult.SUCCESS) {
          break;
        }
      }
    }

    // Connect all clients possible, or surface an error.
    if (availabilityErrorCode != ConnectionResult.SUCCESS) {
      // The code from the last checked client becomes the failure, and the null leaves it without
      // a resolution intent.
      ConnectionResult connectionResult = new ConnectionResult(availabilityErrorCode, null);
      zzaj.d(owner).a(new ConnectFailedTask(this, owner, connectionResult));
      return;
    }

    if (zzaj.e(owner)) {
      zzaj.f(owner).connect();
    }

    // Every Play-services client is checked again here, so a client that was skipped earlier or
    // that failed gets a ConnectRetryTask instead of connect.
    for (Api$Client client : clients.keySet()) {
      BaseGmsClient$ConnectionProgressReportCallbacks callback = clients.get(client);
      if (client.requiresGooglePlayServices()) {
        int connectionState = cache.getClientAvailability(zzaj.a(owner),
            client);
        if (connectionState != ConnectionResult.SUCCESS) {
          zzaj.d(owner).a(new ConnectRetryTask(this, owner, callback));
          continue;
        }
      }

      client.connect(callback);
    }
  }
}
