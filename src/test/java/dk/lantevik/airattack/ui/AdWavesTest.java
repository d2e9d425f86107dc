package dk.lantevik.airattack.ui;

import static org.junit.Assert.assertEquals;

import crypto.AdFlags;
import crypto.AdTestSupport;

import java.lang.reflect.Field;

import org.junit.Test;

/** The number of waves at the start of a game that show the in-game banner. */
public class AdWavesTest extends AdTestSupport {

	/** The count the game works out when a game starts, as the difficulty buttons make it. */
	private int adWaves() throws Exception {
		// Starting a game works the count out again from the properties applied so far.
		GameUiController.startMultiplayer(ui());
		Field field = GameUiController.class.getDeclaredField("adWaves");
		field.setAccessible(true);
		return field.getInt(ui());
	}

	@Test
	public void oneWaveMorePerFourGamesPastTheMinimumUpToTheCapAndNoneWhenAdsAreHeldBack() throws Exception {
		// No game has been played yet, so the online minimum decides.
		startWithProperties();
		assertEquals(0, adWaves()); // fewer games than the minimum of 20
		applyProperties("iacnt", "-8");
		assertEquals(3, adWaves()); // 8 games past the minimum: 8 / 4 + 1
		applyProperties("iacnt", "-40", "wavesCount", "5");
		// -40 alone would give 40 / 4 + 1 = 11 waves; wavesCount 5 caps it.
		assertEquals(5, adWaves());
		// Below the online request count, ads wait unless this version is older than iareqMav.
		applyProperties("iacnt", "0", "iareq", "1");
		assertEquals(0, adWaves());
		applyProperties("iacnt", "0", "iareq", "1", "iareqMav", "238");
		assertEquals(1, adWaves());
		// With ads held back the count is 0, whatever the properties say.
		AdFlags.adsDisabled = true;
		assertEquals(0, adWaves());
	}
}
