/*
 * Hosts the highscore screen. It inflates the layout, builds a HighScoreViewController from the
 * category id and title in the intent extras, and applies a font asset to every text view. In
 * free-trial mode with an ad holder present it sets up a banner ad, and otherwise a placeholder.
 * It builds the dialogs the controller opens by id (1 name, 2 radius, 3 location unavailable) and
 * forwards permission results to permissionHelper.
 */
package dk.lantevik.highscore;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import crypto.AdCallback;
import crypto.AdViewHandler;
import crypto.DismissListener;
import crypto.LocationPermissionHandler;
import crypto.Logger;
import crypto.NameDialogFactory;
import crypto.PermissionManager;
import crypto.PlaceholderBanner;
import crypto.RadiusDialog;
import crypto.RankedName;
import crypto.SdkVersion;

import dk.lantevik.ads.GlobalAdHolder;
import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattackfull.R;
import dk.lantevik.views.GameEventActivity;

public class HighscoreActivity extends GameEventActivity
{
	/**
	 * Asset path passed to Typeface.createFromAsset.
	 */
	public static String fontFileName = "joystix.otf";

	private Typeface typeface;

	public HighScoreViewController viewController;

	private AdCallback adView;

	// required for making sure, we receive the location permission result
	public final PermissionManager permissionHelper = new PermissionManager(this, new LocationPermissionHandler(this, null));

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		if (Logger.crashlyticsGate)
		{
			Logger.debug("Tinyworks", "HighscoreActivity.onCreate");
		}

		super.onCreate(savedInstanceState);
		// When the game is not running the activity finishes before building any views, so
		// viewController stays null.
		if (!AirAttackActivity.isGameRunning())
		{
			// This can happen by going to highscore before the static
			// application class was initialized.

			if (Logger.crashlyticsGate)
			{
				Logger.debug("Tinyworks", "HighscoreActivity.onCreate - Static activity not initialized, finishing");
			}
			finish();
			return;
		}

		final View view = View.inflate(this, R.layout.highscore_activity_mainview, null);
		setContentView(view);

		viewController = new HighScoreViewController(this);
		// The starting intent must carry extras, or getExtras() returns null and this throws. A
		// missing "bundleKeyId" reads as 0.
		int id = getIntent().getExtras().getInt("bundleKeyId");
		String name = getIntent().getExtras().getString("bundleKeyTitle");
		viewController.showData(new RankedName(id, name));
		// The font is applied to the whole inflated tree after showData has filled its texts, so
		// every TextView and Button gets the typeface.
		applyTypeface((ViewGroup) view, getTypeface());

		final GlobalAdHolder adHolder = GlobalAdHolder.getInstance();
		if (Game.freeTrial && adHolder != null)
		{
			ViewStub bottomStub = (ViewStub) findViewById(R.id.adstub);
			ViewGroup adView = (ViewGroup) bottomStub.inflate();

			GlobalAdHolder.AdConfig adConfig = adHolder.getAdConfig();
			this.adView = new AdViewHandler(this, adView, adConfig.getBannerConfig(), GlobalAdHolder.getAdSet(), "");
			this.adView.onAdError("");

			if (Logger.quickTrace)
			{
				Logger.debug("Tinyworks", "Finished sending set ad visible");
			}
		}
		else
		{
			// The placeholder keeps adView non-null when no real banner is shown.
			adView = new PlaceholderBanner(this);
		}
	}

	@Override
	protected String getTrackingId()
	{
		throw new RuntimeException("shouldn't use analytics");
	}

	@Override
	protected Dialog onCreateDialog(final int id)
	{
		Dialog dialog = null;
		switch (id)
		{
			case 1:
				dialog = NameDialogFactory.createNameDialog(this, viewController);
				break;
			case 2:
				dialog = RadiusDialog.createRadiusDialog(this);
				break;
			case 3:
				final AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("Location Unavailable")
						.setMessage(
								"We are unable to retrieve your approximate location from the device. If you want to view location specific highscores you can try and open your Maps application and ensure that the device has a fix on your location. Then start the game again.")
						.setCancelable(true).setPositiveButton(R.string.button_ok, new DismissListener(this))
						.setIcon(android.R.drawable.ic_dialog_map).create();
				// Returned directly rather than through the shared return below; its OK button
				// uses a DismissListener bound to this activity.
				return alertDialog;

			default:
				throw new RuntimeException("errr: " + id);
		}
		return dialog;
	}

	public Typeface getTypeface()
	{
		if (typeface == null)
		{
			// Below SDK level 4 the typeface stays null, so creation is attempted again on every
			// call and null is returned.
			if (SdkVersion.sdkInt >= 4)
			{
				typeface = Typeface.createFromAsset(getAssets(), fontFileName);
			}
		}
		return typeface;
	}

	/**
	 * Recurses depth-first through nested ViewGroups. Any TextView, including subclasses such as
	 * Button, gets the typeface; other views are skipped.
	 */
	public static void applyTypeface(final ViewGroup view, final Typeface typeface)
	{
		int childCount = view.getChildCount();
		for (int i = 0; i < childCount; i++)
		{
			View child = view.getChildAt(i);
			if (child instanceof ViewGroup)
			{
				applyTypeface((ViewGroup) child, typeface);
			}
			else if (child instanceof TextView)
			{
				((TextView) child).setTypeface(typeface);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		// Forwarding here lets permissionHelper act on the coarse location request started from
		// the radius button.
		permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
	}
}
