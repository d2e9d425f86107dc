/*
 * Static wrapper over the private "AirAttack" preferences file. init must run first, because the
 * getters and setter use the static field it assigns.
 */
package crypto;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        // Only the first init opens the file, and later calls keep it.
        if (preferences == null) {
            preferences = context.getSharedPreferences("AirAttack", Context.MODE_PRIVATE);
        }
    }

    public static void setMessageOfDayNumber(Context context, int number) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("messageOfDayNumber", number);
        // commit writes synchronously.
        editor.commit();
    }

    public static int getMessageOfDayNumber(Context context) {
        // Returns -1 when no number was ever stored.
        return preferences.getInt("messageOfDayNumber", -1);
    }

    public static int getFreeLevels(Context context, int defaultInt) {
        return preferences.getInt("freeLevels", defaultInt);
    }
}
