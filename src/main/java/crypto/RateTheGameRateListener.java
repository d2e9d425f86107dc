/*
 * Rate button listener: opens the market through MarketLauncher with the market URL prefix string
 * resource, then dismisses the dialog.
 */
package crypto;

import android.app.Activity;
import android.content.DialogInterface;

import dk.lantevik.airattackfull.R;

final class RateTheGameRateListener implements
		DialogInterface.OnClickListener {
	private final Activity activity;
	
	RateTheGameRateListener(Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		MarketLauncher.openMarket(activity, activity.getResources().getString(R.string.market_url_prefix));
		dialog.dismiss();
	}
}
