package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import dk.lantevik.airattack.AirAttackApplication;
import dk.lantevik.resources.CloudSettingsManagerIf.PrefKeyType;
import dk.lantevik.views.GameActivity;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed preference store and the cloud settings merged over two device stores. */
@RunWith(RobolectricTestRunner.class)
public class CloudSettingsTest {
	private static final String DEVICE_NAMES = "PREF_KEY_ALL_DEVICE_NAMES_FOR_CLOUD_SAVE";

	/** The code has factories for Max, Sum (masked) and NotInCloud keys only; the others are built here. */
	@SuppressWarnings("unchecked")
	private static <T> CloudPrefKey<T> key(String name, PrefKeyType type, T defaultValue, Class<T> valueClass) throws Exception {
		// The private four-argument constructor is found by reflection, so a change to its
		// parameters fails here with NoSuchMethodException, not at compile time.
		Constructor<?> constructor = CloudPrefKey.class.getDeclaredConstructor(String.class, PrefKeyType.class, Object.class, Class.class);
		constructor.setAccessible(true);
		return (CloudPrefKey<T>) constructor.newInstance(name, type, defaultValue, valueClass);
	}

	/**
	 * Spins until the wall clock moves on, so two Latest writes get different timestamps and the
	 * newer one can win.
	 */
	private static void awaitNextMillisecond() {
		long now = System.currentTimeMillis();
		while (System.currentTimeMillis() == now) {
			Thread.yield();
		}
	}

	@Test
	public void valuesMergeOverTwoDeviceStores() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SharedPrefs local = PreferencesManager.getDefaultPrefs();
		// With no device list, the first store has no other device to read.
		local.remove(DEVICE_NAMES);
		CloudSettings a = new CloudSettings(app, true);
		// A second device: other device data gives it its own store, and it reads the first one's.
		local.putString("PREF_KEY_MY_DEVICE_DATA_FOR_CLOUD_SAVE", "another device");
		local.putString(DEVICE_NAMES, a.myDeviceId);
		CloudSettings b = new CloudSettings(app, true);
		assertNotEquals(a.myDeviceId, b.myDeviceId);

		// Max keys merge to the greatest value over all device stores: 5 and 3 give 5, then b's 9
		// gives 9.
		CloudPrefKey<Integer> max = CloudPrefKey.createMax("bestWave", 0, Integer.class);
		a.set(max, 5);
		b.set(max, 3);
		assertEquals(5, (int) b.get(max));
		assertFalse("a smaller value is dropped from its store", b.myStore.contains2("bestWave"));
		b.set(max, 9);
		assertEquals(9, (int) b.get(max));

		// Latest keys keep a "name@TS" time beside the value; the most recent write wins across
		// stores.
		CloudPrefKey<String> latest = key("lastName", PrefKeyType.Latest, "", String.class);
		a.set(latest, "from a");
		awaitNextMillisecond();
		b.set(latest, "from b");
		assertEquals("from b", b.get(latest));
		awaitNextMillisecond();
		a.set(latest, "from a again");
		assertEquals("from a again", b.get(latest));
		assertFalse("an older value is dropped with its time", b.myStore.contains2("lastName") || b.myStore.contains2("lastName@TS"));

		// Sum keys add the count of every device: 2 + 5 = 7, then 0 + 5 = 5 once a's count is
		// zeroed.
		CloudPrefKey<Integer> sum = key("kills", PrefKeyType.Sum, 0, Integer.class);
		a.myStore.putInt("kills", 2);
		b.myStore.putInt("kills", 5);
		assertEquals(7, (int) b.get(sum));
		a.myStore.putInt("kills", 0);
		assertEquals(5, (int) b.get(sum));
		assertFalse("a zero count is dropped", a.myStore.contains2("kills"));
		// set on a Sum key throws; counts go through add, as the next test does.
		assertThrows(UnsupportedOperationException.class, () -> b.set(GameActivity.gamesPlayedPref, new MaskedInt(4)));

		// NotInCloud values live in the local store that both share, not in a device store.
		a.set(PrefKeys.lastFetchTimestamp, 1234L);
		assertEquals(1234L, (long) b.get(PrefKeys.lastFetchTimestamp));
		assertEquals(1234L, local.getLong2("opropTs", 0));
		assertFalse(a.myStore.contains2("opropTs") || b.myStore.contains2("opropTs"));
	}

	@Test
	public void signedValuesStopAtTheHiddenKey() {
		SharedPrefs prefs = PreferencesManager.getDefaultPrefs();
		// Unset signed values read as their default without a check.
		assertEquals(6, prefs.getIntValue("unsetSigned", new MaskedInt(6)).getValue());

		// The raw value is written; its signature needs ShaHasher's hidden string and stops there.
		ArrayIndexOutOfBoundsException stop = assertThrows(ArrayIndexOutOfBoundsException.class,
				() -> prefs.putIntValue("signed", new MaskedInt(3)));
		// The top frame must be ShaHasher.hashWithKey, so the same exception from anywhere else
		// fails the test.
		assertEquals("hashWithKey", stop.getStackTrace()[0].getMethodName());
		assertEquals(ShaHasher.class.getName(), stop.getStackTrace()[0].getClassName());
		// The raw value was stored before the signature step threw.
		assertEquals(3, prefs.getInt2("signed", 0));

		// So the cloud counters on masked values stop at the same place: games played (Sum) and
		// player skill (Max).
		CloudSettings cloud = CloudSettingsProvider.getInstance();
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> cloud.add(GameActivity.gamesPlayedPref, MaskedInt.ONE));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> cloud.setMax(AirAttackApplication.playerSkillPref, new MaskedInt(2)));
	}

	@Test
	public void unsignedValuesOfTheStore() {
		SharedPrefs prefs = PreferencesManager.getDefaultPrefs();
		// IfAbsent writes only when the key is missing, so the second call leaves "gestures".
		prefs.putStringIfAbsent("controls", "gestures");
		prefs.putStringIfAbsent("controls", "accelerometer");
		assertEquals("gestures", prefs.getString3("controls"));
		// Blank, not only empty: a string of spaces also removes the key.
		prefs.putString("controls", "  ");
		assertFalse("a blank string removes the key", prefs.contains2("controls"));
		// The IfAbsent write stores false as a value, so the later true is not applied; plain
		// putBoolean(false) below removes the key instead.
		prefs.putBooleanIfAbsent("sound", false);
		prefs.putBooleanIfAbsent("sound", true);
		assertFalse(prefs.getBoolean3("sound"));
		prefs.putBoolean("sound", false);
		assertFalse("false removes the key", prefs.contains2("sound"));
	}
}
