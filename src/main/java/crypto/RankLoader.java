package crypto;

import android.util.Log;

import dk.lantevik.highscore.HighscorePreferenceManager;

import java.io.IOException;
import java.net.URL;

/**
 * Loads the ranks of one map from the Internet on its own thread.
 */
public class RankLoader extends Thread {

    private final RankTable table;
    private final URL url;
    private final int mapId;

    public RankLoader(RankTable table, URL url, int mapId) {
	this.table = table;
	this.url = url;
	this.mapId = mapId;
    }

    @Override
    public void run() {
	try {
	    StringBuffer sb = HttpUtil.fetch(url);
	    if (Logger.optionalFlagO) {
		Log.d("AirAttack", "RANKS: Fetched rank data for map "
			+ mapId + ": " + sb);
	    }

	    boolean parsed = parseRanks(table, sb.toString(), mapId);

	    // Only data that parsed into the table is cached, so a bad reply never replaces a good
	    // cache.
	    if(parsed && !sb.toString().split(",")[0].equals("") && table.isLoaded()){
		//cache results if loaded, always
		HighscorePreferenceManager.setCachedRanks(mapId, sb.toString());
	    }
	} catch (IOException e) {
	    if (Logger.debugLogging) {
		Log.i("AirAttack", "Url: " + url, e);
	    }
	} catch (Exception e) {
	    if (Logger.debugEnabled) {
		Log.e("AirAttack", "Url: " + url, e);
	    }

	    // Discard any partially set data
	    table.clear();
	}
    }

    /**
     * @return false if the data reports an error.
     */
    public static boolean parseRanks(RankTable rt, String rankData, int mapId) {
	if (rankData.contains("Error")) {
	    return false;
	}

	String[] ranks = rankData.split(",");
	// An empty reply splits into one empty element, so this means no ranks at all; the table is
	// left untouched.
	if (ranks[0].equals("")) {
	    // No ranks in the data.
	    return true;
	}
	
	// The last field is the top score, so the pair count is (length - 1) / 2; a stray extra field
	// is ignored by integer division.
	int[] r = new int[(ranks.length - 1) / 2];
	int[] p = new int[r.length];
	int top = 0;

	try {
	    int i = 0;
	    int k = 0;
	    while (i < ranks.length - 1 && k < r.length) {
		r[k] = Integer.parseInt(ranks[i++].trim());
		p[k++] = Integer.parseInt(ranks[i++].trim());
	    }
	    // i now points just after the last pair, which is the top-score field.
	    top = Integer.parseInt(ranks[i].trim());
	    rt.setData(r, p, top);

	    if (Logger.optionalFlagO) {
		rt.reportRank(mapId);
	    }
	    
	} catch (NumberFormatException e) {
	    if (Logger.debugEnabled) {
		Log.e("AirAttack", "Invalid number when parsing ranks");
	    }
	    
	    // Discard any partially set data
	    rt.clear();
	}
	
	// True also when numbers failed to parse; false only for an "Error" reply.
	return true;
    }
}
