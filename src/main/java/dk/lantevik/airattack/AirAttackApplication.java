/*
 * Sets up process-wide services once at application start: device info, crash reporting,
 * analytics, app context, cloud settings, highscore date format and storage, then preference
 * values and location. initPreferences puts the control scheme, sound, accelerometer sensitivity,
 * particle level and walk/shoot cutoff that AirAttackActivity.applySettings later reads.
 */
package dk.lantevik.airattack;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import crypto.AppContext;
import crypto.AppInitializer;
import crypto.CloudPrefKey;
import crypto.CloudSettingsProvider;
import crypto.CrashReporter;
import crypto.AnalyticsTracker;
import crypto.DeviceInfo;
import crypto.HighscoreEntry;
import crypto.LocationController;
import crypto.MaskedInt;
import crypto.PreferencesManager;
import crypto.SharedPrefs;

import dk.lantevik.airattackfull.R;
import dk.lantevik.highscore.HighscorePreferenceManager;

public class AirAttackApplication extends Application {
    public static CloudPrefKey<MaskedInt> playerSkillPref = CloudPrefKey.createMax("playerSkill", MaskedInt.ZERO, MaskedInt.class);

    public void onCreate() {
        super.onCreate();
        Context appContext = this.getBaseContext();
        DeviceInfo.init(appContext, false);
        CrashReporter.init(appContext);
        AnalyticsTracker.getInstance(this);
        AppInitializer.init(appContext, false);
        AppContext.init(appContext);
        CloudSettingsProvider.init(appContext, true);
        HighscoreEntry.setDateFormat(Settings.System.getString(appContext.getContentResolver(), "date_format"));
        HighscorePreferenceManager.init(appContext);
        this.initPreferences();
        LocationController.init(this.getBaseContext());
    }

    protected void initPreferences() {
        SharedPrefs prefs = PreferencesManager.getDefaultPrefs();
        // These are strings because applySettings parses them: "5" and "300" with
        // Integer.parseInt, "2" with Float.parseFloat, and "gestures" is one of the two control
        // values it accepts.
        prefs.putStringForId(R.string.prefKeyControls, "gestures");
        prefs.putBooleanForId(R.string.prefKeySound, true);
        prefs.putStringForId(R.string.prefKeyAccelerometerSensitivity, "5");
        prefs.putStringForId(R.string.prefKeyParticles, "2");
        prefs.putStringForId(R.string.prefKeyWalkShootCutoff, "300");
    }
}
