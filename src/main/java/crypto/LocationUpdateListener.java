/*
 * One-shot location listener: on an update it has LocationController decode the fix with the
 * geocoder and passes it to every callback in the controller's listeners. It then unregisters
 * itself from the LocationManager, so no further updates arrive. The provider callbacks only write
 * debug logs.
 */
package crypto;

import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.Iterator;

class LocationUpdateListener implements LocationListener {
    final LocationController controller;
    final Geocoder geocoder;
    final LocationManager locationManager;

    LocationUpdateListener(LocationController controller, Geocoder geocoder, LocationManager locationManager) {
        this.controller = controller;
        this.geocoder = geocoder;
        this.locationManager = locationManager;
    }

    @Override
    public void onLocationChanged(Location location) {
        // When debug asserts are on, updates must arrive on the UI thread.
        if (DebugAsserts.ENABLED) {
            ThreadChecks.checkUiThread();
        }
        controller.decodeLocation(location, this.geocoder);
        Iterator i = controller.listeners.iterator();
        while (i.hasNext()) {
            ((LocationCallback) i.next()).onLocationFound(location);
        }
        // Unregistering after notifying gives one delivery per request, so a new fix needs updates
        // requested again.
        locationManager.removeUpdates(this);
        // The null check guards only the coordinate log; the log below prints the location even
        // when it is null.
        if (Logger.debugLogging && location != null) {
            Logger.info("PriveMex", "LocationController: Aquired location " + location.getLatitude() + "," + location.getLongitude());
        }
        if (Logger.debugLogging) {
            Logger.info("PriveMex", "LocationController: location: " + location);
        }
    }

    @Override
    public void onProviderDisabled(String str) {
        if (Logger.debugLogging) {
            Logger.info("PriveMex", "LocationController: Provider disabled");
        }
    }

    @Override
    public void onProviderEnabled(String str) {
        if (Logger.debugLogging) {
            Logger.info("PriveMex", "LocationController: Provider enabled");
        }
    }

    @Override
    public void onStatusChanged(String str, int i, Bundle bundle) {
        if (Logger.debugLogging) {
            Logger.info("PriveMex", "LocationController: status changed");
        }
    }
}
