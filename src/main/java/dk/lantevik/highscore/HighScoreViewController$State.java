package dk.lantevik.highscore;

/**
 * States of the highscore list shown by HighScoreViewController.
 */
public enum HighScoreViewController$State
{
	/**
	 * Declaration order fixes ordinal(), so inserting a state shifts the ones after it.
	 */
	loading,
	dataReady,
	failed
}
