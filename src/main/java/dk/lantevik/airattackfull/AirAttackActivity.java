/*
 * Sets up a fullscreen, landscape window, inflates the layout and takes the GameThread from the
 * AirAttackView that the layout creates. It then initializes the dialog helpers and a
 * UiController, and when ads are enabled hands the inflated ad views to the game view. Lifecycle
 * callbacks, options menu choices and managed dialogs forward their work to the game thread or to
 * the dialog helper classes. Every callback after onCreate relies on gameThread having been set
 * there.
 */
package dk.lantevik.airattackfull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.admob.android.ads.AdView;

import dk.lantevik.airattackfull.ads.OwnAdView;

import java.util.Locale;

import unnamed.AppConfig;
import unnamed.GameData;
import unnamed.GameDialogs;
import unnamed.GameThread;
import unnamed.LocationHelper;
import unnamed.ResourceCache;
import unnamed.ShopDialog;
import unnamed.UiController;
import unnamed.Wallet;
import unnamed.WeaponDialog;

/**
 * Main activity.
 */
public class AirAttackActivity extends Activity {
    private GameThread gameThread;
    private UiController uiController;
    private AirAttackView gameView;

    /**
     * Builds the store URL by appending this class's package name to the market_url string. If no
     * activity can open it, the exception is logged and swallowed instead of crashing the game.
     */
    public void openMarketPage() {
        final String url = getResources().getString(R.string.market_url) + AirAttackActivity.class.getPackage().getName();
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(this.getClass().getName(), "Error occured going to market url: " + url, e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The game thread is told after the framework has applied the new configuration.
        gameThread.onConfigurationChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Landscape is forced because AirAttackView.surfaceChanged ignores surfaces that are
        // taller than they are wide.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.main);

        // The hardware volume keys then adjust the music stream, not the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        LocationHelper.init(
                (LocationManager) getSystemService(LOCATION_SERVICE),
                new Geocoder(getBaseContext(), Locale.ENGLISH)
        );

        // setContentView has already constructed AirAttackView, which creates or reattaches the
        // static GameThread, so getGame is valid only after that call.
        gameView = (AirAttackView) findViewById(R.id.airattack);
        gameThread = gameView.getGame();

        GameDialogs.init(this);
        WeaponDialog.init(this);
        ShopDialog.init(this);
        // The controller gets the thread, and the thread gets the controller back just below, so
        // each holds a reference to the other.
        uiController = new UiController(this, (ViewStub) findViewById(R.id.main_menu), getResources(), gameThread);

        gameThread.setUiController(uiController);
        if (AppConfig.adsEnabled) {
            // If we have ads enabled, show them in the views
            final ViewStub adStub = (ViewStub) findViewById(R.id.adstub);
            // The ad views are looked up only after the stub has been inflated into adLayout.
            RelativeLayout adLayout = (RelativeLayout) adStub.inflate();

            gameView.attachAdLayout(adLayout);
            gameView.attachAdView((RelativeLayout) findViewById(R.id.ad_pane), (AdView) findViewById(R.id.ad));
            gameView.attachOwnAdView((OwnAdView) findViewById(R.id.ownad));
            gameView.attachBannerLayout((RelativeLayout) findViewById(R.id.banner_pane));
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog dialog;
        switch (id) {
            case 1: // exit
                dialog = GameDialogs.createExitDialog(this, getBaseContext());
                break;

            case 2: // reset highscore
                dialog = GameDialogs.createResetHighscoreDialog(this, getBaseContext());
                break;

            case 3: // weapon
                int weaponId = GameData.getInstance().getWeaponId();
                dialog = WeaponDialog.create(this, getBaseContext(), weaponId);
                break;

            case 4: // shop
                // Strict comparison: with balance 100 and storePrice 100 the store counts as
                // affordable, while balance 99 sets cannotAfford.
                boolean cannotAfford = Wallet.getBalance() < ResourceCache.getInstance().storePrice;
                dialog = ShopDialog.create(this, getBaseContext(), cannotAfford);
                break;

            default:
                throw new RuntimeException();
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // All seven items are added once. Which of them are visible is decided each time the menu
        // opens, in onPrepareOptionsMenu.
        super.onCreateOptionsMenu(menu);
        menu.add(0, O.UNMUTE, 0, R.string.menu_unmute);
        menu.add(0, O.MUTE, 0, R.string.menu_mute);
        menu.add(0, O.RESUME, 0, R.string.menu_resume);
        menu.add(0, O.PAUSE, 0, R.string.menu_pause);
        menu.add(0, O.RESET_HIGHSCORE, 0, R.string.menu_reset_highscore);
        menu.add(0, O.WEAPON, 0, R.string.menu_weapon);
        menu.add(0, O.STORE, 0, R.string.menu_store);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result;
        // Handled ids return true. Unknown ids return false so the framework can keep dispatching.
        switch (item.getItemId()) {
            case O.PAUSE:
                gameThread.pause();
                result = true;
                break;
            case O.RESUME:
                gameThread.unpause();
                result = true;
                break;
            case O.MUTE:
                gameThread.mute();
                result = true;
                break;
            case O.UNMUTE:
                gameThread.unmute();
                result = true;
                break;
            case O.RESET_HIGHSCORE:
                gameThread.resetHighscore();
                result = true;
                break;
            case O.WEAPON:
                gameThread.selectWeapon();
                result = true;
                break;
            case O.STORE:
                uiController.openStore();
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground pauses the game. onResume does not unpause; it only calls
        // onActivityResume.
        gameThread.pause();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch (id) {
            case 2: // reset highscore
                GameDialogs.prepareResetHighscoreDialog(dialog);
                break;

            case 1: // exit
                GameDialogs.prepareExitDialog(dialog);
                break;

            case 3: // weapon
                WeaponDialog.prepare(dialog);
                break;

            case 4: // shop
                // Nothing to prepare
                break;

            default:
                throw new RuntimeException();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one of Pause and Resume is visible. Weapon is shown only while GameData holds a
        // weapon.
        boolean isPaused = gameThread.isPaused();

        menu.findItem(O.PAUSE).setVisible(!isPaused);
        menu.findItem(O.RESUME).setVisible(isPaused);
        menu.findItem(O.WEAPON).setVisible(GameData.getInstance().getWeapon() != null);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameThread.onActivityResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the default state is saved; nothing from the game is added to the bundle.
        super.onSaveInstanceState(outState);
    }

    /**
     * Options menu item ids.
     */
    private static class O {
        /**
         * The values only need to be distinct. Display order comes from the order of the add
         * calls, since every item uses order 0.
         */
        public static final int PAUSE = 4;
        public static final int RESUME = 5;
        public static final int MUTE = 7;
        public static final int UNMUTE = 8;
        public static final int RESET_HIGHSCORE = 1;
        public static final int WEAPON = 2;
        public static final int STORE = 9;
    }
}
