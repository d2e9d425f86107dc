package crypto;

/**
 * This class implements a rank table, it is thread safe, so you can share it
 * between multiple components.
 */
public class RankTable {
    private int[] ranks, percentiles;
    /**
     * Integer.MAX_VALUE marks "no top score yet"; clear() resets to it.
     */
    private int topScore = Integer.MAX_VALUE;
    private boolean hasData;


    /**
     * Set data for ranks table synchronously with locking.
     */
    public synchronized void setData(int[] ranks, int[] percentiles,
	    int topScore) {
	// Ranks and percentiles are parallel arrays and must match in length; the arrays are kept by
	// reference, not copied.
	if (ranks == null || percentiles == null
		|| ranks.length != percentiles.length || topScore < 0) {
	    throw new IllegalArgumentException(
		    "Invalid data set for ranks: (ranks, percentiles, topscore)=("
			    + ranks + "," + percentiles + "," + topScore + ")");
	} else {
	    this.ranks = ranks;
	    this.percentiles = percentiles;
	    this.topScore = topScore;
	    this.hasData = true;
	}
    }

    public synchronized void clear() {
	this.topScore = Integer.MAX_VALUE;
	this.ranks = null;
	this.percentiles = null;
	this.hasData = false;
    }

    /**
     * Finds the rank index for a given score. Returns -1 if ranks are not yet
     * loaded
     */
    public synchronized int findRankIndex(int score) {
	if(!hasData) {
	    return -1;
	}
	
	for (int i = 0; i < ranks.length; i++) {
	    if (score < ranks[i]) {
		return Math.max(i - 1, 0);
	    }
	}

	return ranks.length - 1;
    }

    public synchronized String getRankName(int rank) {
	if(!hasData) {
	    return "Unavailable";
	}
	
	if (rank < 0 || rank >= ranks.length) {
	    return "Unavailable";
	}

	// Names come from the shared label table, indexed by the same rank index; that table must be
	// at least as long as ranks.
	return AppContext.getInstance().rankNames[rank];
    }
    
    /**
     * Gets percentile for a given rank.
     */
    public synchronized int getPercentile(int rank) {
	if(!hasData) {
	    return 100;
	}
	
	if (rank < 0 || rank >= ranks.length) {
	    return 100;
	}

	// Inverts the stored percentile: a stored 90 is shown as 10.
	return 100 - percentiles[rank];
    }

    public synchronized int pointsToNextRank(int score) {
	if(!hasData) {
	    return -1;
	}
	
	for (int i = 0; i < ranks.length; i++) {
	    if (score < ranks[i]) {
		return ranks[i] - score;
	    }
	}

	// -1 also means the score is already at or above every rank threshold.
	return -1;
    }

    public synchronized boolean reachedTopRank(int highscore) {
	if(!hasData) {
	    return false;
	}

	// Throws ArrayIndexOutOfBounds if data was set with empty arrays.
	return highscore >= ranks[ranks.length - 1];
    }

    public synchronized boolean isLastRank(int rankIndex) {
	if(!hasData) {
	    return false;
	}

	return rankIndex == ranks.length - 1;
    }

    public synchronized boolean isLoaded() {
	return hasData;
    }
    
    /**
     * Does nothing at present.
     */
    public void reportRank(int levelId){
	if(!hasData) {
	    return;
	}
    }
}
