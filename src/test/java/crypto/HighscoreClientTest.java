package crypto;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import dk.lantevik.airattack.AppHarness;

import java.util.Arrays;

import org.junit.Test;

/**
 * The score list request, which also submits the best score: the parameters describing the game
 * and player are built, then the signed best score read stops it.
 */
public class HighscoreClientTest extends AppHarness {

	@Test
	public void requestStopsAtTheSignedBestScore() {
		String params = HighscoreClient.buildUrlParams(2, 800, 480);
		// matches needs the whole string in this order: map 2, width 800 and height 480 from the
		// arguments, and a lowercase alphanumeric session id.
		assertTrue(params, params.matches("&map=2&api=\\d+&game=7&width=800&height=480&sessionid=[0-9a-z]+&deviceid=[^&]+"
				+ "&country=[^&]+&city=[^&]+&zipcode=[^&]+&versioncode=-?237"));

		ArrayIndexOutOfBoundsException stop = assertThrows(ArrayIndexOutOfBoundsException.class,
				() -> HighscoreManager.getInstance().loadHighscore(7002));
		String trace = Arrays.toString(stop.getStackTrace());
		// The top frame is in ShaHasher, and buildScoreParam is on the path to it.
		assertTrue(trace, stop.getStackTrace()[0].getClassName().equals("crypto.ShaHasher") && trace.contains("buildScoreParam"));
	}
}
