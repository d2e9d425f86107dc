package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dk.lantevik.airattack.AppHarness;
import dk.lantevik.highscore.HighscorePreferenceManager;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rank reply "r0,p0,...,r3,p3,top": minimum scores ascending, stored percentiles, top score;
 * loaded tables are cached in the preferences for the rank texts.
 */
public class RankLoaderTest extends AppHarness {
	/**
	 * Four ranks with minimums 100, 500, 2000 and 5000, stored percentiles 90, 60, 25 and 5, and
	 * top score 7300.
	 */
	private static final String RANKS = "100,90,500,60,2000,25,5000,5,7300";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The reply is read from a file URL; run() is called directly, so it loads on the test thread;
	 * the map number keys the cache.
	 */
	private RankTable load(RankTable table, String body, int map) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
		new RankLoader(table, file.toURI().toURL(), map).run();
		return table;
	}

	@Test
	public void replyGivesRankPercentileAndPointsToNext() throws Exception {
		RankTable table = load(new RankTable(), RANKS, 7101);

		assertEquals(0, table.findRankIndex(50)); // below the lowest rank still gets the first
		assertEquals(1, table.findRankIndex(500));
		assertEquals(3, table.findRankIndex(9000));
		assertEquals(40, table.getPercentile(1)); // stored 60 is shown as top 40 %
		// 600 is in rank 1 (minimum 500); the next minimum is 2000, and 2000 - 600 = 1400.
		assertEquals(1400, table.pointsToNextRank(600));
		// The last rank has no next one, so -1.
		assertEquals(-1, table.pointsToNextRank(5000));
		assertTrue(table.isLastRank(3));
		assertEquals(AppContext.getInstance().rankNames[2], table.getRankName(2));

		// Cached, and read back by the manager without asking the server again.
		assertEquals(RANKS + "\n", HighscorePreferenceManager.getCachedRanks(7101));
		assertEquals(2, HighscoreManager.getInstance().getRanks(7101).findRankIndex(2000));
	}

	@Test
	public void badRepliesLeaveNoRanksAndKeepTheCache() throws Exception {
		RankTable table = load(new RankTable(), RANKS, 7102);
		load(table, "Error: busy", 7102); // the loaded table stays, and so does its cache
		assertEquals(RANKS + "\n", HighscorePreferenceManager.getCachedRanks(7102));
		// A non-numeric field unloads the table, yet the earlier cache stays.
		load(table, "100,90,abc,60,7300", 7102);
		assertFalse(table.isLoaded());
		assertEquals(RANKS + "\n", HighscorePreferenceManager.getCachedRanks(7102));

		String[] bodies = { "Error: no scores", "", "100,90,500,60,-1" };
		for (int i = 0; i < bodies.length; i++) {
			// Each body has its own map number, so no cache from another case can show up; none
			// loads and none writes a cache.
			assertFalse(bodies[i], load(new RankTable(), bodies[i], 7103 + i).isLoaded());
			assertEquals(bodies[i], "", HighscorePreferenceManager.getCachedRanks(7103 + i));
		}
	}
}
