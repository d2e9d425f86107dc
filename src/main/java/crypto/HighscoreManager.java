/*
 * Process-wide singleton that caches, per map id, the HighscoreClient that loads scores and the
 * RankTable of rank names. A rank table is first filled from preferences or the built-in RankNames
 * data, and a RankLoader thread refetches it from the server when parsing failed or the stored
 * data is over a week old. Callers get the same table object back while it is being filled.
 */
package crypto;

import android.util.Log;

import dk.lantevik.highscore.HighscorePreferenceManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class HighscoreManager
{
	private final HashMap<Integer,HighscoreClient> entries = new HashMap<Integer,HighscoreClient>();
    private final HashMap<Integer,RankTable> rankCache = new HashMap<Integer,RankTable>();
	
	private final int gameId;
	private final int version;
	
	private static HighscoreManager instance;
	
	private HighscoreManager(int gameId, int version)
	{
		this.gameId = gameId;
		this.version = version;
	}
	
	public static synchronized HighscoreManager getInstance()
	{
		if(instance == null)
		{
			// The single instance is created on first use from the two DisplayMetricsManager
			// values, passed as gameId and version.
			instance = new HighscoreManager(DisplayMetricsManager.getWidth(), 
			        DisplayMetricsManager.getHeight());
		}
		return instance;
	}
	
	public HighscoreClient loadHighscore(int mapId)
    {
		HighscoreClient entry = entries.get(mapId);
		// A missing or failed client is replaced with a fresh one that refreshes at once; a
		// working client is returned as is, without refreshing.
		if(entry == null || entry.isFailed())
		{
			entry =  new HighscoreClient(mapId, gameId, version);
			entries.put(mapId, entry);
		    entry.refresh();
		}
		return entry;
	}
	
	public HighscoreClient getCached(int mapId)
    {
		return entries.get(mapId);
	}
	
	public HighscoreClient removeCached(int mapId)
    {
		return entries.remove(mapId);
	}
	
	public RankTable getRanks(int mapId)
	{
	    RankTable result = rankCache.get(mapId);
	    
        if(result == null)
        {
            // The table is cached before loading, so later calls return this same object even
            // while RankLoader is still filling it, and each map is loaded only once per process.
            result = new RankTable();
            rankCache.put(mapId, result);
            
            String ranksCsv = HighscorePreferenceManager.getCachedRanks(mapId);
            
            if("".equals(ranksCsv))
            {
                // Falls back to the built-in rank names for the map; this may be null, which the
                // next check handles.
                ranksCsv = RankNames.rankNames.get(mapId); 
            }

            boolean cacheDataLoaded = false;
            if(ranksCsv != null && ranksCsv.length() > 0)
            {
                if(Logger.optionalFlagO)
                {
                    Log.d("AirAttack", "RANKS: Loading cached rank data for map " + mapId + ": " + ranksCsv);
                }
                cacheDataLoaded = RankLoader.parseRanks(result, ranksCsv, mapId);
                if(Logger.optionalFlagO)
                {
                    Log.w("AirAttack", "CachedRanks: " + mapId + "=" + ranksCsv);
                }
            }
            
            // getCachedRanksDate must return a non-null date here; the age is the current time
            // minus that date in milliseconds.
            Date cacheDate = HighscorePreferenceManager.getCachedRanksDate(mapId);
            long ageMilliseconds = Calendar.getInstance().getTimeInMillis() - cacheDate.getTime();
            
            if(Logger.optionalFlagO)
            {
                Log.d("AirAttack", "RANKS: Age of rank-cache in minutes for map " + mapId + ": " + (ageMilliseconds / 60000f));
            }
            
            // One week is 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms.
            boolean cacheTooOld = ageMilliseconds > (long)7 * 24 * 60 * 60 * 1000;

            if(!cacheDataLoaded || cacheTooOld)
            {
                if(Logger.optionalFlagO)
                {
                    Log.d("AirAttack", "RANKS: Refetching ranks from server for map " + mapId + ": ");
                }
                
                String url =  "https://scores.example/highscore/php/getRanks.php?"
    
                 + HighscoreClient.buildUrlParams(mapId, gameId, version)
    
                 + "&numberOfRanks=" + 4;
                 
                try
                {
                    // The refetch fills the same table in the background; on a malformed URL the
                    // error is reported and the table keeps whatever was parsed from the stored
                    // data.
                    new RankLoader(result, new URL(url), mapId).start();
                }
                catch(MalformedURLException e)
                {
                    Log.e("AirAttack", "" + e.getMessage());
                    ErrorReporter.report(e);
                }
            }
        }
        return result;
	}
	
    /**
     * Keeps at most the first 20 characters of the name; name must not be null.
     */
    public static String sanitizeName(String name)
    {
        return name.substring(0, Math.min(name.length(), 20)).replaceAll("", "_");
    }
}
