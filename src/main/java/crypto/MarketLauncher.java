/*
 * Opens store or other URLs for an activity by posting an OpenUrlTask to its UI thread; the URL
 * prefix comes from a string resource.
 */
package crypto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.widget.Toast;

public class MarketLauncher {

	/**
	 * The URL is the prefix plus the Java package of the activity's class. The catch only sees an
	 * ActivityNotFoundException thrown during the call, which includes the task itself when called
	 * on the UI thread, since runOnUiThread then runs it at once.
	 */
	public static void openMarket(final Activity activity, String prefix) {
		String url = prefix + activity.getClass().getPackage().getName();
		try {
			openUrlOnUiThread(activity, url);
		} catch (ActivityNotFoundException e1) {
			Toast.makeText(activity, "Unable to open market", Toast.LENGTH_LONG).show();
		}
	}
	
	public static void openMarketForApp(Activity activity) {
		openMarket(activity, activity.getResources().getString(AdResourceIds.market_url_prefix));
	}
	
	/**
	 * Here the suffix takes the place of the package name, and no exception is caught.
	 */
	public static void openMarketWithSuffix(Activity activity, String suffix) {
		String url = activity.getResources().getString(AdResourceIds.market_url_prefix) + suffix;
		openUrlOnUiThread(activity, url);
	}
	
	public static void openUrlOnUiThread(Activity activity, String url) {
		OpenUrlTask openUrlTask = new OpenUrlTask(url, activity);
		activity.runOnUiThread(openUrlTask);
	}
}
