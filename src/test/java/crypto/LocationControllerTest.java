/*
 * Builds HighscoreActivity directly and lets its creation fail at the score read, after its
 * buttons are wired. It then drives the radius button through a denied and then a granted location
 * permission. For the granted case it reaches the LocationController's context by reflection,
 * gives the listener's geocoder a fixed address, and sends one network fix on every provider. It
 * then checks the country stored in preferences and the labels of the rebuilt radius dialog.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.AppHarness;
import dk.lantevik.airattackfull.R;
import dk.lantevik.highscore.HighscoreActivity;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The location behind the highscore radius: the permission asked from the radius button, "N/A"
 * while unknown, and a fix decoded by the geocoder into country, city and zip code.
 */
public class LocationControllerTest extends AppHarness {

	private static String label(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	@Test
	public void permissionAndFixFillTheRadiusChoices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, true);
		// The game-running flag is saved and set for the creation only, then restored, so other
		// tests see it unchanged.
		boolean wasRunning = AirAttackActivity.isGameRunning();
		AirAttackActivity.setGameRunning(true);
		Intent intent = new Intent(app, HighscoreActivity.class).putExtra("bundleKeyId", 1).putExtra("bundleKeyTitle", "Hard");
		ActivityController<HighscoreActivity> controller = Robolectric.buildActivity(HighscoreActivity.class, intent);
		// onCreate stops at the signed best score read (ShaHasher); the buttons are wired before it.
		assertThrows(ArrayIndexOutOfBoundsException.class, controller::create);
		AirAttackActivity.setGameRunning(wasRunning);
		HighscoreActivity activity = controller.get();

		// With no permission held yet, the radius button asks for coarse location as the first
		// requested permission.
		activity.findViewById(R.id.btnHsRadius).performClick();
		String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked[0]);

		// Denied: the radius dialog opens with the location unknown, and those options explain it.
		activity.onRequestPermissionsResult(0, asked, new int[] { PackageManager.PERMISSION_DENIED });
		// With the location denied, the stored values fall back to N/A, which the labels show.
		assertEquals("City (N/A)", label(R.id.radiusDialogCity));
		ShadowDialog.getLatestDialog().findViewById(R.id.radiusDialogCity).performClick();
		assertEquals("Location Unavailable", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
		// Removing the managed dialog makes the next radius press build it again instead of
		// reusing one with the old labels.
		activity.removeDialog(2);

		// Granted: the controller asks its location manager for a fix, which the geocoder decodes.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		activity.onRequestPermissionsResult(0, asked, new int[] { PackageManager.PERMISSION_GRANTED });
		// The controller's context field is private, and its location manager is the one the
		// listener was registered with.
		Field context = LocationController.class.getDeclaredField("context");
		context.setAccessible(true);
		LocationManager manager = (LocationManager) ((Context) context.get(LocationController.getInstance())).getSystemService(Context.LOCATION_SERVICE);
		// The first registered listener is cast to reach its geocoder, whose shadow then returns
		// the one Denmark, Aarhus, 8000 address.
		LocationUpdateListener listener = (LocationUpdateListener) shadowOf(manager).getLocationUpdateListeners().get(0);
		Address address = new Address(Locale.ENGLISH);
		address.setCountryName("Denmark");
		address.setLocality("Aarhus");
		address.setPostalCode("8000");
		shadowOf(listener.geocoder).setFromLocation(Collections.singletonList(address));
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(56.15);
		fix.setLongitude(10.2);
		// The fix is sent on every provider, so it arrives whichever one the controller listens
		// to.
		for (String provider : manager.getAllProviders()) {
			shadowOf(manager).simulateLocation(provider, fix);
		}
		idle(0);

		// The decoded country is kept in preferences under COUNTRY, where N/A is only the default
		// when nothing is stored.
		assertEquals("Denmark", PreferencesManager.getDefaultPrefs().getString2("COUNTRY", "N/A"));
		activity.removeDialog(2);
		activity.findViewById(R.id.btnHsRadius).performClick();
		// Each label joins the scope and its value; for example, City with Aarhus reads City
		// (Aarhus).
		assertEquals("Country (Denmark)", label(R.id.radiusDialogCountry));
		assertEquals("City (Aarhus)", label(R.id.radiusDialogCity));
		assertEquals("Zip code (8000)", label(R.id.radiusDialogZipCode));
	}
}
