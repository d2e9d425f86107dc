/*
 * Derives a score key and a matching label from the last difficulty saved in preferences, keeping
 * scores from TV devices and from screens under 480 pixels high apart.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class HighScores {
    public static final int scoreKey(){
        int difficulty = loadDifficulty();
        int width = DisplayMetricsManager.getWidth();
        int height = DisplayMetricsManager.getHeight();
        if(DeviceChecks.isAmazonTv()){
            // Puts the digits 42 in front of the difficulty ordinal, so ordinal 1 gives the string
            // 421 and key 421.
            difficulty = Integer.parseInt("42"+ difficulty);
        }else{
            if(!(height>= 480)){
                // Joins the decimal digits, so width 320, height 240 and ordinal 2 give 3202402.
                // Screens 480 or taller keep the bare ordinal.
                int generalUglyRation = Integer.parseInt("" + (width) + (height) + difficulty);
                difficulty = generalUglyRation;
            }
        }
        return difficulty;
    }

    public static final String scoreLabel() {
        int difficulty = loadDifficulty();
        if(DeviceChecks.isAmazonTv()){
            return "Scores on TV, "+ Game.Difficulty.values()[difficulty].toString();
        }else {
            int width = DisplayMetricsManager.getWidth();
            int height = DisplayMetricsManager.getHeight();
            if (height >= 480) {
                return Game.Difficulty.values()[difficulty].toString();
            } else {
                return Game.Difficulty.values()[difficulty].toString() + "," + width + "x" + height;
            }
        }
    }

    public static void saveDifficulty(Game.Difficulty lastUsedDifficulty) {
        PreferencesManager.getDefaultPrefs().putInt("PREF_KEY_LAST_DIFFICULTY", lastUsedDifficulty.ordinal());
    }

    private static int loadDifficulty() {
        // Falls back to the BottomLess ordinal when nothing has been saved.
        return PreferencesManager.getDefaultPrefs().getInt2("PREF_KEY_LAST_DIFFICULTY", Game.Difficulty.BottomLess.ordinal());
    }
}
