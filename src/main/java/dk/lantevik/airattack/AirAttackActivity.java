/*
 * Hosts the game screen: onCreate measures the display, inflates the layout and hands the rest of
 * setup to AirAttackInitAction, while other classes reach private fields and private steps through
 * the static accessors. Until setGameInitialized marks it ready, pause, resume, configuration,
 * menu-item and activity-result callbacks leave the pause-menu and UI controllers alone, and both
 * fields start out null. startGame records the first-run and last-seen version codes, shows the
 * interstitial flow and waits on ads before StartGameRunnable runs. Settings chosen in
 * PreferenceActivity come back through onActivityResult into applySettings, which pushes sound,
 * control scheme and particle scale into the game.
 */
package dk.lantevik.airattack;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import crypto.AirAttackInitAction;
import crypto.BuyGameDialog;
import crypto.CancelClickListener;
import crypto.CloudSettingsProvider;
import crypto.DeviceChecks;
import crypto.DeviceInfo;
import crypto.CrashReportInfo;
import crypto.DisplayMetricsManager;
import crypto.EventLogger;
import crypto.ExpiredDialog;
import crypto.HelpOverlay;
import crypto.HelpPagesDialog;
import crypto.LowMemoryState;
import crypto.MarketLauncher;
import crypto.MaskedInt;
import crypto.OnlineProperties;
import crypto.ParticleSystem;
import crypto.PauseMenuController;
import crypto.PreferencesManager;
import crypto.RateTheGameDialog;
import crypto.ResumeClickListener;
import crypto.ScreenDensity;
import crypto.SharedPrefs;
import crypto.Analytics;
import crypto.Links;
import crypto.Logger;
import crypto.StartGameRunnable;
import crypto.TiltController;
import crypto.TouchGestures;
import crypto.UiDispatcher;
import crypto.WaitForAdsAction;
import crypto.AppContext;
import crypto.ShowDialogRunnable;

import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.airattackfull.R;
import dk.lantevik.views.GameActivity;
import dk.lantevik.views.GameEventActivity;

import java.util.Locale;

public class AirAttackActivity extends GameEventActivity {
    /**
     * Set from outside through setGameView; finish reads it to stop the game thread and allows for
     * it still being null.
     */
    private AirAttackView gameView;
    /**
     * Stays false until setGameInitialized is called; onPause, onResume, onConfigurationChanged,
     * onOptionsItemSelected and onActivityResult check it before touching masterViewSwitcher or
     * uiController, which are null until their setters run.
     */
    private boolean gameInitialized = false;
    private Typeface typeface;
    /**
     * Static, so there is one flag for the whole process rather than one per activity; written
     * only through setGameRunning and read through isGameRunning.
     */
    private static boolean gameRunning;
    public static AirAttackActivity instance;
    public HelpOverlay menuHandler;
    /**
     * Filled in onCreate from the package manager's touchscreen feature check, so it is only
     * meaningful after onCreate.
     */
    public boolean hasTouchscreen;
    private PauseMenuController masterViewSwitcher;
    private GameUiController uiController;

    /**
     * Each static setter below returns the value it stored, as a Java assignment expression does.
     */
    public static PauseMenuController setMasterViewSwitcher(AirAttackActivity activity, PauseMenuController switcher) {
        return activity.masterViewSwitcher = switcher;
    }

    public static AirAttackView getGameView(AirAttackActivity activity) {
        return activity.gameView;
    }

    public static AirAttackView setGameView(AirAttackActivity activity, AirAttackView view) {
        return activity.gameView = view;
    }

    public static GameUiController setUiController(AirAttackActivity activity, GameUiController controller) {
        return activity.uiController = controller;
    }

    public static boolean setGameInitialized(AirAttackActivity activity, boolean initialized) {
        return activity.gameInitialized = initialized;
    }

    public static boolean setGameRunning(boolean running) {
        return gameRunning = running;
    }

    public static PauseMenuController getMasterViewSwitcher(AirAttackActivity activity) {
        return activity.masterViewSwitcher;
    }

    public static GameUiController getUiController(AirAttackActivity activity) {
        return activity.uiController;
    }

    public static void applySettings(AirAttackActivity activity) {
        activity.applySettings();
    }

    public static void startGame(AirAttackActivity activity) {
        activity.startGame();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setDensityConfig(ScreenDensity.density);
        if (Logger.debugEnabled) {
            Log.d("AirAttack", "Activity.onCreate");
        }

        CrashReportInfo.useOpenGl = false;
        Context base = this.getApplicationContext();
        EventLogger.setGamePrefix("AA");
        // Done before setContentView because AirAttackView's constructor reads the surface width
        // and height from DisplayMetricsManager, so the display must be recorded before any such
        // view is built.
        DisplayMetricsManager.initFromDisplay(this.getWindowManager().getDefaultDisplay());
        this.hasTouchscreen = this.getPackageManager().hasSystemFeature("android.hardware.touchscreen");
        this.setContentView(R.layout.main);
        this.setVolumeControlStream(3);
        // Must run before updateFirstRunState replaces previousVersionPref with the current
        // version code, so the migration still sees the version the app last ran as.
        this.migrateGamesPlayedCount();
        loadOnlineProperties(this, base);
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
        // The rest of setup is deferred: AirAttackInitAction is posted through the loading image
        // view, which is cast to UiDispatcher, so the layout must put a UiDispatcher under that
        // id.
        UiDispatcher initView = (UiDispatcher) this.findViewById(R.id.loadingImage);
        initView.post2(new AirAttackInitAction(this, this));
    }

    /**
     * Order matters: updateFirstRunState reads and then overwrites previousVersionPref, initialise
     * runs next, and only then is the interstitial flow shown with the free-trial flag before
     * WaitForAdsAction is started with StartGameRunnable.
     */
    private void startGame() {
        this.updateFirstRunState();
        this.initialise();
        this.masterViewSwitcher.showInterstitialFlow(Game.freeTrial);
        (new WaitForAdsAction(this, 0, 8000, new StartGameRunnable(this))).start();
    }

    public static void loadOnlineProperties(Activity whichActivity, Context applicationContext) {
        // The file path is "gameproperties/" plus the properties name from AppContext; the last
        // argument is true only in the full version, when Game.freeTrial is false.
        OnlineProperties.init(whichActivity.getResources(), "gameproperties/" + AppContext.getInstance().propertiesName, R.string.onlinePropertyCache, !Game.freeTrial);
    }

    private void migrateGamesPlayedCount() {
        int vc = DeviceInfo.getInstance().baseVersionCode;
        SharedPrefs prefs = PreferencesManager.getDefaultPrefs();
        int prevVc = CloudSettingsProvider.getInstance().get(previousVersionPref).intValue();
        // Migrates only when the local count is positive and the recorded previous version code is
        // both older than the current one and below 75. Example: prevVc 70, vc 80, local count 12,
        // cloud count 0 copies 12 into the cloud preference; a cloud count already above 0 is left
        // as it is.
        if (prefs.getInt3("numberOfGamesPlayed") > 0 && prevVc < vc && prevVc < 75) {
            int otherGP = CloudSettingsProvider.getInstance().get(GameActivity.gamesPlayedPref).getValue();
            int myGP = prefs.getInt2("numberOfGamesPlayed", 0);
            if (otherGP == 0 && myGP > 0) {
                CloudSettingsProvider.getInstance().add(GameActivity.gamesPlayedPref, new MaskedInt(myGP));
            }

        }
    }

    /**
     * Only when firstVersionKey is missing does it store the previously recorded version code as
     * the first version and log a first-start event; the previous-version preference is then set
     * to the current code on every call, so the next launch compares against this one.
     */
    private void updateFirstRunState() {
        int vc = DeviceInfo.getInstance().baseVersionCode;
        if (!PreferencesManager.getDefaultPrefs().contains2(firstVersionKey)) {
            int oldVc = CloudSettingsProvider.getInstance().get(previousVersionPref).intValue();
            PreferencesManager.getDefaultPrefs().putInt(firstVersionKey, oldVc);
            EventLogger.instance.logEvent(EventLogger.getGamePrefix().toUpperCase(Locale.US) + "FRSTSTRT", 5);
        }

        CloudSettingsProvider.getInstance().set(previousVersionPref, Integer.valueOf(vc));
    }

    public void onBackPressed() {
        // Before the base class reports initialisation, Back is swallowed entirely; afterwards the
        // pause-menu controller gets first refusal and only a false return falls through to the
        // base handling.
        if(this.isInitialised()) {
            if(!this.masterViewSwitcher.handleBackPressed()) {
                super.onBackPressed();
            }

        }
    }

    protected void onStart() {
        super.onStart();
        Analytics.onActivityStart(this);
        EventLogger.instance.logActivityStart(this, 20);
        OnlineProperties.getInstance().refresh2(this);
        Links.register(this);
    }

    public void onStop() {
        super.onStop();
        Analytics.onActivityStop(this);
    }

    protected void onPause() {
        super.onPause();
        if (Logger.debugEnabled) {
            Log.d("AirAttack", "Activity.onPause called");
        }

        // The guard keeps the still-null controller from being used before setup ends; onResume
        // uses the same guard.
        if (this.gameInitialized) {
            this.masterViewSwitcher.onGamePaused();
        }

    }

    protected void onResume() {
        super.onResume();
        if (Logger.crashlyticsGate) {
            Log.d("AirAttack", "Activity.onResume called");
        }

        if (this.gameInitialized) {
            if (Logger.crashlyticsGate) {
                Log.d("AirAttack", "Activity.onResume called - inner");
            }

            this.masterViewSwitcher.onGameResumed();
        }

    }

    public void showDialog(Dialogs dialog) {
        if (Logger.debugEnabled) {
            Log.d("AirAttack", "Activity.showDialog: " + dialog);
        }

        Dialog createdDialog = null;
        OnlineProperties properties = OnlineProperties.getInstance();
        // Each of the five Dialogs constants has a case, so the default throw is reached only by a
        // constant added without one; the dialog built here is shown once the switch ends.
        switch(dialog) {
            case BUY_THE_GAME_DIALOG:
                createdDialog = BuyGameDialog.createBuyDialog(this, this.getBaseContext());
                break;
            case VIEW_HELP_PAGES_DIALOG:
                createdDialog = HelpPagesDialog.createDialog(this, this.getBaseContext());
                break;
            case EXPIRED_DIALOG:
                // The notice flag is true when the online expired-version code is below this
                // build's code: expired code 60 with base code 75 gives true, 75 with 75 gives
                // false.
                boolean showExpiredNotice = properties.getExpiredVersionCode() < DeviceInfo.getInstance().baseVersionCode;
                createdDialog = ExpiredDialog.createExpiredDialog(this, this.getBaseContext(), showExpiredNotice);
                break;
            case GO_TO_MAIN_DIALOG:
                // Cancelable, so Back dismisses it; the cancel button goes to CancelClickListener
                // and the go-to-main button to ResumeClickListener.
                createdDialog = (new AlertDialog.Builder(this)).setIcon(17301543).setTitle(R.string.dialog_gotomain_title).setMessage(R.string.dialog_gotomain_body).setCancelable(true).setNegativeButton(R.string.button_cancel, new CancelClickListener(this)).setPositiveButton(R.string.button_gotomain, new ResumeClickListener(this)).create();
                break;
            case RATE_THE_GAME_DIALOG:
                createdDialog = RateTheGameDialog.createDialog((Activity) this);
                break;
            default:
                throw new RuntimeException();
        }

        createdDialog.show();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Logger.debugEnabled) {
            Log.d("AirAttack", "Activity.onConfigurationChanged called: " + newConfig);
        }

        if (this.gameInitialized) {
            // Only after setup is the UI controller woken, since uiController is null until
            // setUiController runs.
            this.uiController.wakeUp();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        if (Logger.debugEnabled) {
            Log.d("AirAttack", "Activity.onCreateOptionsMenu called");
        }

        boolean ret = super.onCreateOptionsMenu(menu);
        // When isAmazonDevice is true no items are added and the base result is returned;
        // otherwise three items are added and true is returned so the menu shows. Ids 3, 2 and 9
        // are the ones onOptionsItemSelected switches on, and id 2 is the item
        // onPrepareOptionsMenu hides or shows.
        if (!DeviceChecks.isAmazonDevice()) {
            MenuItem prefsItem = menu.add(0, 3, 0, R.string.menu_settings);
            prefsItem.setIcon(android.R.drawable.ic_menu_preferences);
            menu.add(1, 2, 1, R.string.menu_message);
            menu.add(1, 9, 1, R.string.menu_help);
            return true;
        } else {
            return ret;
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (Logger.debugEnabled) {
            Log.d("AirAttack", "Activity.onOptionsItemSelected called: " + (item != null?Integer.valueOf(item.getItemId()):"null"));
        }

        // Before setup every item is refused with false.
        if (this.gameInitialized) {
            switch(item.getItemId()) {
                case 2:
                    this.uiController.showMessageOfTheDay();
                    return true;
                case 3:
                    Intent i = new Intent(this, PreferenceActivity.class);
                    // The request code is not checked on return: onActivityResult reapplies
                    // settings for any request and result once the game is initialised.
                    this.startActivityForResult(i, 873);
                    return true;
                case 9:
                    this.menuHandler.showHelpAsync();
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        if (DeviceChecks.isAmazonDevice()) {
            return super.onPrepareOptionsMenu(menu);
        } else {
            OnlineProperties props = OnlineProperties.getInstance();
            // The message item shows only when online properties exist and carry a message number
            // of 0 or more, so -1 hides it; findItem(2) finds it because onCreateOptionsMenu adds
            // it under the same isAmazonDevice condition.
            boolean msgVisible = props != null && props.getMessageNumber() > -1;
            MenuItem item = menu.findItem(2);
            item.setVisible(msgVisible);
            return super.onPrepareOptionsMenu(menu);
        }
    }

    protected void onSaveInstanceState(Bundle outState) {
        if (Logger.debugEnabled) {
            Log.d("AirAttack", "Activity.onSaveInstanceState called");
        }

        super.onSaveInstanceState(outState);
    }

    public void openRatingPage() {
        MarketLauncher.openMarketForApp(this);
    }

    public void openFullVersion() {
        // The target is this package's name with "full" appended: dk.lantevik.airattack becomes
        // dk.lantevik.airattackfull.
        MarketLauncher.openMarketWithSuffix(this, AirAttackActivity.class.getPackage().getName() + "full");
    }

    /**
     * Needs uiController to be set. Preference values are read as strings and parsed, so a
     * non-numeric value throws NumberFormatException, and a controls value other than "gestures"
     * or "accelerometer" throws RuntimeException.
     */
    private void applySettings() {
        SharedPrefs prefs = PreferencesManager.getDefaultPrefs();
        boolean sound = prefs.getBooleanForId(R.string.prefKeySound);
        this.uiController.setMusicEnabled(sound);
        String controls = prefs.getStringForId(R.string.prefKeyControls);
        // Gesture mode drops any tilt overlay, unregistering it before clearing the reference, and
        // takes the hold time from the walk/shoot cutoff preference, for which
        // AirAttackApplication.initPreferences puts "300".
        if (controls.equals("gestures")) {
            if (this.uiController.overlay != null) {
                this.uiController.overlay.unregister();
                this.uiController.overlay = null;
            }

            TouchGestures.setHoldTime(Integer.parseInt(prefs.getStringForId(R.string.prefKeyWalkShootCutoff)));
        } else if (controls.equals("accelerometer")) {
            if (this.uiController.overlay == null) {
                this.uiController.overlay = new TiltController(this);
            }

            this.uiController.overlay.setSensitivity(Integer.parseInt(prefs.getStringForId(R.string.prefKeyAccelerometerSensitivity)));
            // Accelerometer mode keeps a single TiltController, creating one only when none
            // exists, and sets the hold time to 100000 instead of the cutoff preference.
            TouchGestures.setHoldTime(100000);
        } else {
            throw new RuntimeException("something went wrong");
        }

        // The particle preference is parsed as a float, so "2" becomes 2.0f before it reaches
        // ParticleSystem.setCountScale.
        ParticleSystem.setCountScale(Float.parseFloat(prefs.getStringForId(R.string.prefKeyParticles)));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.gameInitialized) {
            this.applySettings();
        }

    }

    public void showMessage(int message) {
        // Dialog creation is moved onto the UI thread, so showMessage can be called from other
        // threads.
        this.runOnUiThread(new ShowDialogRunnable(this, message));
    }

    public Typeface getTypeface() {
        // The font asset is loaded on the first call and the cached Typeface is returned on every
        // later call.
        if (this.typeface == null) {
            this.typeface = Typeface.createFromAsset(this.getAssets(), "joystix.otf");
        }

        return this.typeface;
    }

    @Override
    protected String getTrackingId() {
        return this.getResources().getString(R.string.ga_trackingId);
    }

    public void onLowMemory() {
        super.onLowMemory();
        LowMemoryState.markLowMemory();
    }

    public void finish() {
        super.finish();
        // The game thread is shut down only after the base finish, and only when both the view and
        // its thread exist.
        if (this.gameView != null && this.gameView.getThread() != null) {
            this.gameView.getThread().shutdown();
        }

    }

    public static boolean isGameRunning() {
        return gameRunning;
    }

    public enum Dialogs {
        EXPIRED_DIALOG,
        GO_TO_MAIN_DIALOG,
        BUY_THE_GAME_DIALOG,
        VIEW_HELP_PAGES_DIALOG,
        RATE_THE_GAME_DIALOG
    }
}
