/*
 * An empty HashMap subclass from Integer keys to String values; it only declares a
 * serialVersionUID for serialization.
 */
package dk.lantevik.highscore;

import java.util.HashMap;

public final class StaticRankCache$1 extends HashMap<Integer, String>
{
	private static final long serialVersionUID = 1L;
}
