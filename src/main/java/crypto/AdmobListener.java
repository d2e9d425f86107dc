/*
 * Turns Admob view callbacks into state on its AdmobAdController: a load marks it ready and
 * notifies the event listener, a failure marks it failed only when no ad is loaded, and an open
 * records a click and flushes events at once. Every callback first checks that it runs on the UI
 * thread.
 */
package crypto;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdmobListener extends AdListener
{
	final AdmobAdController owner;

	public AdmobListener(AdmobAdController controller)
	{
		this.owner = controller;
	}

	@Override
	public void onAdLoaded()
	{
		ThreadChecks.checkUiThread();
		if (Logger.reportingEnabled)
			Logger.debug("FpAds AdmobAdController", owner.name, " id=", owner.instanceId, " AdmobAdController - admobListener.onReceiveAd - isReady=true");

		// Receive events are named from adTag, while show and click events use adName, which
		// requestLoad sets.
		owner.events.add(new EventRecord(EventLogger.getGamePrefix() + "Ad" + owner.adTag + owner.adSet.getSubmitEventName() + "_Rcv", 1));
		// If the view is already on screen, the show event is recorded now and requestLoad will
		// not record it again.
		if (owner.visible)
		{
			owner.events.add(new EventRecord(EventLogger.getGamePrefix() + "Ad" + owner.adName + "_Shw", 1));
			owner.shownEventSent = true;
		}
		else
		{
			owner.shownEventSent = false;
		}
		owner.markRefreshed();
		// Without an event listener the ready flag is never set, so isReady stays false.
		if (owner.listener != null)
		{
			if (Logger.quickTrace)
			{
				Logger.info("FpAds AdmobAdController", "AdmobAdController.onReceiveAd", "(", owner.name, ")");
			}
			onReady();
		}
	}

	private void onReady()
	{
		owner.ready = true;
		owner.failed = false;
		owner.listener.onAdReady();
	}

	private void onError()
	{
		owner.ready = false;
		owner.failed = true;
		owner.listener.onAdClosed();
	}

	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		ThreadChecks.checkUiThread();
		if (Logger.reportingEnabled || DeviceInfo.getInstance().debug)
		{
			String translatedCode = ConstantLookup.findConstantNameOr(AdRequest.class, "ERROR_CODE", errorCode, "NA");
			Logger.warn("FpAds AdmobAdController", owner.name, " id=", owner.instanceId, " AdmobAdController - admobListener.onFailedToReceiveAd - isReady=false - Failed to load with error " + translatedCode + "(" + errorCode + "), ");
		}

		if (owner.listener != null)
		{
			// A failed refresh keeps an already loaded ad: ready stays true and the handler gets
			// onAdReady again.
			if (owner.ready)
				onReady();
			else
				onError();
		}
	}

	@Override
	public void onAdOpened()
	{
		ThreadChecks.checkUiThread();
		if (Logger.reportingEnabled)
			Logger.debug("FpAds AdmobAdController", owner.name, " id=", owner.instanceId, " AdmobAdController - admobListener.onPresentScreen");
		owner.events.add(new EventRecord(EventLogger.getGamePrefix() + "Ad" + owner.adName + "_Clk", 1));
		// flushEvents(0) always submits here because an event was just added, so the count goes
		// back to 50.
		owner.flushCount = 5;
		owner.flushEvents(0);
		if (owner.clickListener != null)
		{
			// The click listener receives a null view.
			owner.clickListener.onClick(null);
		}
	}

	@Override
	public void onAdClosed()
	{
		ThreadChecks.checkUiThread();
		if (Logger.reportingEnabled)
			Logger.debug("FpAds AdmobAdController", owner.name, " id=", owner.instanceId, " AdmobAdController - admobListener.onDismissScreen");
	}

	@Override
	public void onAdLeftApplication()
	{
		ThreadChecks.checkUiThread();
		if (Logger.reportingEnabled)
			Logger.debug("FpAds AdmobAdController", owner.name, " id=", owner.instanceId, " AdmobAdController - admobListener.onLeaveApplication");
	}
}
