/*
 * Background task that loads the highscore client for one map through HighscoreManager and hands
 * the result to the controller through onRanksLoaded.
 */
package crypto;

import dk.lantevik.highscore.HighScoreViewController;

/*
 * Async task to download highscore
 */
public class HighscoreFetchTask extends CancellableTask
{
	final HighScoreViewController controller;
	
	public HighscoreFetchTask(HighScoreViewController controller)
	{
		this.controller = controller;
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
	    // The params array must be an Integer[] at runtime, or the cast throws ClassCastException;
	    // its first element is the map id.
	    Integer[] i = (Integer[]) params;
	    // call method with correct types
		return fetchHighscore(i);
	}
	
	@Override
	protected void onResult(Object param)
	{
		showHighscore((HighscoreClient) param);
	}

	protected HighscoreClient fetchHighscore(Integer... params)
	{
		return HighscoreManager.getInstance().loadHighscore(params[0]);
	}
	
	protected void showHighscore(HighscoreClient highscoreClient)
	{
		controller.onRanksLoaded(highscoreClient);
	}
}
