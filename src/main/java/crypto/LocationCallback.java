/*
 * Receives each location that LocationUpdateListener passes on to the controller's registered
 * callbacks.
 */
package crypto;

import android.location.Location;

public interface LocationCallback {
    void onLocationFound(Location location);
}
