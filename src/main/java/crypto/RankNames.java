/*
 * Holds one static Integer-to-String map, created once when the class loads.
 */
package crypto;

import dk.lantevik.highscore.StaticRankCache$1;

import java.util.Map;

public class RankNames {
	public final static Map<Integer,String> rankNames = new StaticRankCache$1();
}
