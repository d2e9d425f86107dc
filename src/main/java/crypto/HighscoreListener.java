/*
 * A callback pair that signals whether a score load finished or failed.
 */
package crypto;

public interface HighscoreListener {

    void onScoresLoaded();

    void onScoresFailed();
}
