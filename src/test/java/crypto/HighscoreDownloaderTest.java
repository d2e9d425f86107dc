package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dk.lantevik.airattack.AppHarness;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowLog;

/**
 * Parsing of the score list reply: four lines per entry (name, score, location, date), best first.
 * Each entry reads the signed local best score, so a list with entries stops there.
 */
public class HighscoreDownloaderTest extends AppHarness {
	/**
	 * Table id for every download here, also given to the client as its map.
	 */
	private static final int MAP = 7001;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private boolean wasEnabled;

	@Before
	public void logCauses() {
		// Debug logging on, so the failure's throwable reaches ShadowLog for cause().
		wasEnabled = Logger.debugEnabled;
		Logger.setEnabled(true);
	}

	@After
	public void restore() {
		Logger.setEnabled(wasEnabled);
	}

	/**
	 * The reply is read from a file URL, so no network is needed.
	 */
	private URL reply(String body) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
		return file.toURI().toURL();
	}

	private HighscoreClient download(URL url) {
		HighscoreClient client = new HighscoreClient(MAP, 800, 480);
		new HighscoreDownloader(client, url, HighscoreClient.NORMAL, MAP).download();
		return client;
	}

	/** The exception the download logged when it marked the list failed. */
	private static Throwable cause() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ExampleGames");
		// Throws when nothing was logged under the tag.
		return logs.get(logs.size() - 1).throwable;
	}

	@Test
	public void emptyReplyGivesAnEmptyList() throws Exception {
		// An empty body is a list with no entries, not a failure.
		HighscoreClient client = download(reply(""));
		assertFalse(client.isFailed());
		assertTrue(client.getScores().isEmpty());
	}

	@Test
	public void malformedRepliesAreMarkedFailed() throws Exception {
		String[] bodies = {
				"Ace\nlots\nDenmark\n2024-01-02 10:00:00\n", // score is not a number
				"Ace\n1200\nDenmark\n", // three lines: not a whole entry
				"Ace\n1200\nDenmark\n\n" }; // empty date line, dropped by split
		for (String body : bodies) {
			assertTrue(body, download(reply(body)).isFailed());
			// The lines fail to parse before any entry is made.
			assertFalse(body, Arrays.toString(cause().getStackTrace()).contains("HighscoreEntry"));
		}
		// A missing file fails the same way as an unreachable server.
		assertTrue(download(new File(folder.getRoot(), "offline").toURI().toURL()).isFailed());
	}

	@Test
	public void goodReplyStopsAtTheSignedBestScore() throws Exception {
		HighscoreClient client = download(reply("Ace\n1200\nDenmark\n2024-01-02 10:00:00\nBo\n900\nAarhus\n2024-01-01 09:30:00\n"));
		// The download is marked failed because the first entry's construction stops at the signed
		// read.
		assertTrue(client.isFailed());
		// HighscoreEntry compares each row with the local best score, read through ShaHasher.
		StackTraceElement[] trace = cause().getStackTrace();
		assertEquals("crypto.ShaHasher", trace[0].getClassName());
		assertTrue(Arrays.toString(trace).contains("HighscoreEntry.<init>"));
	}
}
