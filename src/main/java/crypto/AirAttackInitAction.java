package crypto;

import android.content.Context;
import android.view.ViewStub;

import dk.lantevik.ads.GlobalAdHolder;
import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.AirAttackView;
import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.airattackfull.R;

/**
 * Heavy start-up work, run on the UI thread once the loading image has been drawn: wires the game
 * view, its controllers, the help overlay and the ads into the activity, applies the settings and
 * starts the game.
 */
public final class AirAttackInitAction implements Runnable {
	private final AirAttackActivity activity;
	private final Context context;

	public AirAttackInitAction(AirAttackActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public void run() {
		// The setters return what they set; each later step uses the part built before it, so this
		// order holds.
		AirAttackView view = AirAttackActivity.setGameView(activity, (AirAttackView) activity.findViewById(R.id.airattack));
		GameUiController ui = AirAttackActivity.setUiController(activity, view.getThread());
		PauseMenuController switcher = AirAttackActivity.setMasterViewSwitcher(activity, view.getMasterViewSwitcher());
		activity.menuHandler = new HelpOverlay(activity, (ViewStub) activity.findViewById(R.id.main_menu), context.getResources(), ui);
		// The overlay must exist before it is set as the UI controller's listener.
		ui.setListener(activity.menuHandler);

		// Slot 0 is the menu banner at the bottom, slot 1 the in-game banner at the top. The ad unit
		// id is the market suffix of the full version, opened by "remove ads".
		BannerAdProvider banners = new BannerAdProvider(activity, false, AdLayout.bottomCenter(), AdLayout.topCenter());
		GlobalAdHolder.AdConfig config = new GlobalAdHolder.AdConfig(AirAttackActivity.class.getPackage().getName() + "full",
				banners, banners, GlobalAdHolder.AdConfig.RewardsEnabled.NEVER);
		config.setAdSetIndex(4);
		GlobalAdHolder.init(activity, Game.freeTrial, false, R.id.adstub, config, new AirAttackAdProvider(activity, switcher));
		// The view gets the banner handler only when init left the holder active.
		if (GlobalAdHolder.isActive()) {
			view.setAdView(GlobalAdHolder.getInstance().getBannerHandler());
		}

		// Settings are applied before the game is marked initialised and started.
		AirAttackActivity.applySettings(activity);
		AirAttackActivity.setGameInitialized(activity, true);
		AirAttackActivity.startGame(activity);
	}
}
