/*
 * Keeps the device's last known country, city and postal code, seeding them from stored
 * preferences and refreshing them from a coarse location provider and a geocoder. init must run
 * once before getInstance. Construction loads cached values and, with coarse location permission,
 * reads the last known fix and registers for further updates through a LocationUpdateListener.
 * decodeLocation turns a fix into place names and writes them back to preferences. Once it
 * succeeds, locationFetched stops later update attempts.
 */
package crypto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.common.base.Strings;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class LocationController {  
	private static LocationController instance;
	
	private String country = null;
	private String city;
	private String postalCode;
	private double latitude;
	private double longitude;
	private boolean locationFetched = false;
	Set<LocationCallback> listeners = new HashSet<LocationCallback>();
	private Location lastLocation;
	private final Context context;
	
	public static void init(Context ctx){
		final LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		final Geocoder geocoder = new Geocoder(ctx, Locale.ENGLISH);
		create(locationManager, geocoder, ctx);
	}
	
	private static void create(LocationManager locationManager, Geocoder geocoder, Context ctx){
		if(locationManager == null)
			throw new IllegalArgumentException("Location service not found");
		// A second init keeps the existing instance and ignores the new manager and geocoder.
		if(instance == null)
			instance = new LocationController(locationManager, geocoder, ctx);
	}
	
	public void refreshLocation() {
		// Performs no permission check of its own; a SecurityException from the location service
		// is caught in updateLocation. Does nothing once a location has been decoded.
		updateLocation((LocationManager) context.getSystemService(Context.LOCATION_SERVICE), new Geocoder(context, Locale.ENGLISH), context);
	}
	
	private LocationController(LocationManager locationManager, Geocoder geocoder, Context ctx) {
		if(Logger.crashlyticsGate)
			Logger.debug("LocationController", "Init LocationController");
		context = ctx;
		// Loads stored values first, so the getters return cached names even without permission.
		saveLocationPrefs();
		if (PermissionManager.hasCoarseLocation(ctx)) {
			updateLocation(locationManager, geocoder, ctx);
		}
	}

	public static LocationController getInstance() {
		if(instance == null)
			throw new IllegalStateException("Not initialized");
		return instance;
	}
	
	public String getCountry() {
		return country;
	}
	
	public String getCity() {
		return city;
	}
	
	public String getPostalCode() {
		return postalCode;
	}

	public Location getLastLocation() {
		return lastLocation;
	}
	
	@SuppressLint("MissingPermission")
	private void requestUpdates(final LocationManager locationManager, final Geocoder geocoder, final String bestAvailableProvider, Context ctx) {
		// A minTime and minDistance of 0 ask for every update, and callbacks run on the main
		// looper.
		locationManager.requestLocationUpdates(bestAvailableProvider, 
				0 /*minTime*/,
				0 /*minDistance*/,
				new LocationUpdateListener(this, geocoder, locationManager),
				ctx.getMainLooper());
	}
	
	@SuppressLint("MissingPermission")
	private void updateLocation(final LocationManager locationManager, final Geocoder geocoder, Context ctx) {
		if (!locationFetched) {
			if (Logger.crashlyticsGate) {
				Logger.debug("LocationController", "Updating location");
			}
			try {
				Criteria criteria = new Criteria();
				criteria.setAccuracy(Criteria.ACCURACY_COARSE);
				criteria.setCostAllowed(false);
				// These early returns still pass through the finally block, so cached values are
				// loaded anyway.
				if (locationManager == null) {
					return;
				}
				if (geocoder == null) {
					return;
				}
				List<String> providers = locationManager.getProviders(criteria, false);
				if (providers != null && providers.size() > 0) {
					// Uses the first matching provider. Because enabledOnly is false it may be
					// disabled, and getLastKnownLocation can return null.
					String provider = providers.get(0);
					if (provider != null) {
						Location loc = locationManager.getLastKnownLocation(provider);
						decodeLocation(loc, geocoder);
						requestUpdates(locationManager, geocoder, provider, ctx);
					}
				} 
			} catch (RuntimeException r) {
				if (Logger.debugEnabled) {
					Logger.error("Studio", "Runtime exception bug", r);
				}
			} finally {
				// Runs on success, on failure and on early return alike.
				saveLocationPrefs();
			}
		}
	}

	private void saveLocationPrefs() {
		// Unknown values are filled from preferences, defaulting to "N/A", and known values are
		// written out. A value is unknown when it is null or "N/A", and for city and postal code
		// also when it is empty.
		if ((country == null || country.equals("N/A"))) {
			country = PreferencesManager.getDefaultPrefs().getString2("COUNTRY", "N/A");
		} else {
			PreferencesManager.getDefaultPrefs().putString("COUNTRY", country);
		}
		
		if (Strings.isNullOrEmpty(city) || city.equals("N/A")) {
			city = PreferencesManager.getDefaultPrefs().getString2("CITY", "N/A");
		} else {
			PreferencesManager.getDefaultPrefs().putString("CITY", city);
		}
		
		if (Strings.isNullOrEmpty(postalCode) || postalCode.equals("N/A")) {
			postalCode = PreferencesManager.getDefaultPrefs().getString2("POSTAL", "N/A");
		} else {
			PreferencesManager.getDefaultPrefs().putString("POSTAL", postalCode);
		}
	}

	final void decodeLocation(Location location, final Geocoder geocoder) {
		// Stored even when null, so getLastLocation reflects the latest fix given.
		lastLocation = location;
		if(location != null){
			try{
					latitude = location.getLatitude();
					longitude = location.getLongitude();
					List<Address> loc = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 3);
					// Up to three addresses are read, and each non-null field overwrites the
					// earlier one, so the last address with a value wins.
					for (int i = 0; loc != null && i < loc.size(); i++) {
						Address a  = loc.get(i);
						if (a.getCountryName() != null) {
							country = a.getCountryName();
						}
						if (a.getLocality() != null) {
							city = a.getLocality();
						}
						if (a.getPostalCode() != null) {
							postalCode = a.getPostalCode();
						}
					}
					saveLocationPrefs();
					// Set only after a successful geocode. After an IOException it stays false, so
					// refreshLocation can try again.
					locationFetched = true;
				} catch (IOException e) {
					// Keep the previously known values.
				}
				if(Logger.crashlyticsGate)
					Logger.debug("LocationController", "New location received, done decoding");
			}
	}
}
