/*
 * Shows the end-of-game score dialog. show3 inflates the layout, fills it through populate, and
 * shows a non-cancelable dialog whose OK button asks the controller for an interstitial. populate
 * first saves the score as the greatest score for the current key, then reads the rank data for
 * that key.
 */
package crypto;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.airattackfull.R;
import dk.lantevik.highscore.HighscorePreferenceManager;

public class ScoreDialog {
	public static void show3(int score, AirAttackActivity activity, final GameUiController controller) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View scoreView = inflater.inflate(R.layout.score_dialog, null);
		populate(score, scoreView);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.star_big_on);
        builder.setTitle(R.string.score_dialog_text_title);
        builder.setView(scoreView);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.score_dialog_ok, new ScoreDialogOkListener(controller));
        AlertDialog dialog = builder.create();
        dialog.show();
	}

	private static void populate(int score, View scoreView) {
		int greatestScoreKey = HighScores.scoreKey();
		HighscorePreferenceManager.updateGreatestScore(score, greatestScoreKey);
		
		String scoreText = "Your score: "+score+" (waves)";

		// If the rank data is not loaded, the texts keep their fallback values: the unavailable
		// message and an empty next-rank line.
		RankTable ranks = HighscoreManager.getInstance().getRanks(greatestScoreKey);
		String rankText = "Rank info unavailable";
		String nextRankText = "";
		if (ranks.isLoaded()) {
			rankText = "You achieved the rank of "+ranks.getRankName(ranks.findRankIndex(score));
			if (ranks.reachedTopRank(score)) {
				nextRankText = "You have reached the highest possible rank!";
			} else {
				// For example, if score is 12 and pointsToNextRank returns 3, nextScore is 15, and
				// the rank name at the index for 15 is shown.
				int nextScore = score+ranks.pointsToNextRank(score);
				nextRankText = "Score "+nextScore+" to reach next rank: "+AppContext.getInstance().rankNames[ranks.findRankIndex(nextScore)];
			}
		}
		
		((TextView)scoreView.findViewById(R.id.aircrafts)).setText(scoreText);
		((TextView)scoreView.findViewById(R.id.waves)).setText(rankText);
		((TextView)scoreView.findViewById(R.id.score)).setText(nextRankText);
	}
}
