/*
 * Builds a signed highscore query from the map, screen size, session, location and the player's
 * best score and name, then downloads it on the calling thread through HighscoreDownloader. The
 * downloader writes its parsed entries back through the package-private setters. The three lists
 * and the failed and done flags share the instance lock, so another thread can poll isDone,
 * isFailed and getScores. The checksum must be built last because it hashes everything before it
 * in the URL.
 */
package crypto;

import android.util.Log;

import dk.lantevik.highscore.HighscorePreferenceManager;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Loads highscore tables from the server.
 */
public class HighscoreClient {
    /**
     * Computed once per class load in base 36 and shared by every instance, so all requests from
     * one process carry the same session id.
     */
    private static final String sessionId = Long.toString(System.nanoTime(), 36);
    private boolean failed;
    private boolean done;

    /**
     * These lists are never replaced, only cleared and refilled, so a reference returned by
     * getScores keeps seeing later refreshes.
     */
    private final ArrayList<HighscoreEntry> pendingScores = new ArrayList<HighscoreEntry>();
    private final ArrayList<HighscoreEntry> scores = new ArrayList<HighscoreEntry>();
    private final ArrayList<HighscoreEntry> otherScores = new ArrayList<HighscoreEntry>();
    private final int mapId;
	private final int width;
	private final int height;

    // ====================================
    // NETWORK
    // ====================================
    private static final String URL = "https://games.example/highscore/php/getHighscores.php?";
    /**
     * Every parameter begins with '&', so the query starts as "?&map=..." right after the base
     * URL.
     */
    private static final String PARAM_TYPE = "&type=";
    
    private static final String PARAM_API = "&api=";
    private static final String PARAM_GAME = "&game=";
    private static final String PARAM_WIDTH = "&width=";
    private static final String PARAM_HEIGHT = "&height=";

    private static final String PARAM_SCORE = "&score=";
    private static final String PARAM_NAME = "&name=";
    private static final String PARAM_CHECKSUM = "&checksum=";
    private static final String PARAM_MAP = "&map=";

	/**
	 * List types that HighscoreDownloader uses to pick which setter receives its entries.
	 */
	public static final int NORMAL = 0;
	public static final int PENDING = 1;
	public static final int OTHER = 2;

    public HighscoreClient(int mapId, int width, int height) {
        this.mapId = mapId;
		this.width = width;
		this.height = height;
	}
    
    public void refresh() {
        // Blocks until the download returns, because fetch calls download directly.
        fetch();
    }
    
    public synchronized ArrayList<HighscoreEntry> getScores() {
        return scores;
    }
    
    /**
     * Order matters: the game, session and score params come first, then the type, and the
     * checksum is computed over that complete URL and appended last.
     */
    private void fetch() {
        String params = buildUrlParams(mapId, width, height) + buildScoreParam();
        String url = URL + params + buildTypeParam();
        url += computeChecksum(url);
        try {
            new HighscoreDownloader(this, new URL(url), NORMAL, mapId).download();
            // Runs even when the downloader has set failed, because download catches its own
            // exceptions, so done and failed can both be true; only a malformed URL leaves done
            // false.
            setDone(true);
        } catch (MalformedURLException e) {
            setFailed(true);
            if (Logger.debugEnabled) {
                Log.e("AirAttack", "Url: " + "url", e);
            }
        }
    }
    
    /** Returns params describing the game. Intended to be appended to a URL. */
    public static String buildUrlParams(int mapId, int w, int h) {
        // With map 3 and a width and height of 800 and 480, the result has the form "&map=<encoded
        // 3>&api=<sdk>&game=7&width=800&height=480" followed by the session params.
        return PARAM_MAP + urlEncode("" + mapId)
        		+ PARAM_API + SdkVersion.sdkInt
        		+ PARAM_GAME + "7"
        		+ PARAM_WIDTH + w
        		+ PARAM_HEIGHT + h
        		+ buildSessionParams();
    }

    /** Returns params describing the user's session. Intended to be appended to a URL. */
    public static String buildSessionParams() {
        return "&sessionid=" + sessionId + "&deviceid=" + HighscoreClient.urlEncode(HighscorePreferenceManager.getDeviceId()) +
                "&country=" + HighscoreClient.urlEncode(LocationController.getInstance().getCountry()) + "&city=" + HighscoreClient.urlEncode(LocationController.getInstance().getCity()) +
                "&zipcode=" + HighscoreClient.urlEncode(LocationController.getInstance().getPostalCode()) +
                "&versioncode=" + DeviceInfo.getInstance().versionCode;
    }
    
    private String buildTypeParam() {
        HighscorePreferenceManager.Radius radius = HighscorePreferenceManager.getRadius();
        String type;
        // The type name is the lowercase name of the radius preference.
        switch (radius) {
			case City:
				type = "city";
				break;
			case Country:
				type = "country";
				break;
			case ZipCode:
				type = "zipcode";
				break;
			case Global:
				type = "global";
				break;
			default:
				// Only reached if the radius enum gains a value that is not handled here; the
				// message carries that value.
				throw new RuntimeException("" + radius);
        }
        return PARAM_TYPE + type;
    }

    /** Returns params encoding the current player's score and name to be sent up to the server. */
    private String buildScoreParam() {
        return PARAM_SCORE + HighscorePreferenceManager.getGreatestScore(mapId) +
                PARAM_NAME + HighscoreClient.urlEncode(HighscorePreferenceManager.getHighscoreName(""));
    }

    public static String urlEncode(String s) {
        return ChecksumUtil.urlEncode(s);
    }

    synchronized void setScores(ArrayList<HighscoreEntry> scores) {
        // Copies the entries into the held list instead of keeping the caller's list.
        this.scores.clear();
        this.scores.addAll(scores);
    }


    synchronized void setOtherScores(ArrayList<HighscoreEntry> otherScores) {
        this.otherScores.clear();
        this.otherScores.addAll(otherScores);
    }


    synchronized void setPendingScores(ArrayList<HighscoreEntry> pendingScores) {
        this.pendingScores.clear();
        this.pendingScores.addAll(pendingScores);
    }

	/**
	 * Returns the checksum param for the given URL, signed with the request key.
	 */
    static String computeChecksum(String url) {
        // The signature is appended only to the local copy that gets hashed, so it never appears
        // in the URL that is sent; only its effect on the hash does.
        url +=  SignatureUtil.signRequest("");

        byte[] data;
        try {
            data = url.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            if (Logger.debugEnabled) {
                Log.e("AirAttack", "UTF-8 encoding not supported on this platform", e);
            }
            // This error param is returned in place of a checksum, and fetch still appends it to
            // the URL.
            return "&error=UTF8_Not_Available";
        }

        byte[] md5 = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(data);
            md5 = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.report(e);
        }
        String hash = toHex(md5);
        // An MD5 digest is 16 bytes, so a correct hex string is exactly 32 characters.
        if (hash.length() != 32) {
            throw new RuntimeException("computation, l=" + hash.length());
        }
		return HighscoreClient.PARAM_CHECKSUM + hash;
    }

    static private String toHex(byte[] buf) {
        if (buf == null || buf.length <= 0)
		 {
            return null;
        }
		 else {
            String hexchars[] = new String[16];
            hexchars[0] = "0";
            hexchars[1] = "1";
            hexchars[2] = "2";
            hexchars[3] = "3";
            hexchars[4] = "4";
            hexchars[5] = "5";
            hexchars[6] = "6";
            hexchars[7] = "7";
            hexchars[8] = "8";
            hexchars[9] = "9";
            hexchars[10] = "a";
            hexchars[11] = "b";
            hexchars[12] = "c";
            hexchars[13] = "d";
            hexchars[14] = "e";
            hexchars[15] = "f";

            // Two hex characters per byte, high nibble first, in lowercase.
            StringBuffer sb = new StringBuffer(2 * buf.length);

            for (int i = 0; i < buf.length; i++)
			 {
                // The mask keeps a negative byte's sign extension out of the index; for byte 0xA7
                // the high nibble gives "a" and the low nibble gives "7".
                sb.append(hexchars[(byte) (((byte) (buf[i] & 0xf0) >>> 4) & 0xf)]);
                sb.append(hexchars[(byte) (buf[i] & 0xf)]);
            }
            return new String(sb);
        }
    }

    public synchronized void setFailed(boolean failed) {
        this.failed = failed;
    }

    public synchronized boolean isFailed() {
        return failed;
    }

    public synchronized boolean isDone() {
        return done;
    }

    private synchronized void setDone(boolean done) {
        this.done = done;
    }
}
