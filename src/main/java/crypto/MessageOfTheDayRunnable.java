/*
 * Runs on the UI thread and shows the message dialog unless the activity is finishing; the market
 * button appears only when the online properties enable it.
 */
package crypto;

import dk.lantevik.airattack.AirAttackActivity;

final class MessageOfTheDayRunnable implements Runnable {
	private final AirAttackActivity activity;
	private final String message;

	MessageOfTheDayRunnable(AirAttackActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	public void run() {
		if (!activity.isFinishing()) {
			MessageOfTheDayDialog.showWithMarketButton(activity, OnlineProperties.getInstance()
					.isMessageGoToMarket(), message);
		}
	}
}
