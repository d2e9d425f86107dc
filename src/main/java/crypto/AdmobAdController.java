/*
 * Wraps one Admob AdView added to a given container. requestLoad shows the view and records show
 * and press events, unload hides it and records how long it was shown, and loadAd sends one
 * prepared request. AdmobListener writes the ready and failed flags and notifies the event
 * listener the handler sets. Events pile up in a list and go to EventLogger once past a threshold,
 * on pause or on a click.
 */
package crypto;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import dk.lantevik.ads.AdSet;
import dk.lantevik.views.GameEventActivity;

import java.util.ArrayList;

public class AdmobAdController extends AdControllerAdapter implements LifecycleListener
{
	/**
	 * Shared counter giving each instance a sequential instanceId for log lines.
	 */
	private static int instanceCount;
	final private float density;
	final int instanceId = instanceCount++;
	final private AdView adView;
	final String name;
	final String adTag;
	final private AdRequest adRequest;
	final ArrayList<EventRecord> events = Lists.newArrayList();
	private final ViewGroup container;
	/**
	 * Count passed to submitEvents; a click lowers it to 5 and every submission sets it back to
	 * 50.
	 */
	int flushCount = 50;
	/**
	 * Set when a load is issued; isVisible returns it, so the handler counts a controller that has
	 * started loading as visible.
	 */
	private boolean loading;
	boolean visible;
	AdEventListener listener;
	boolean ready;
	boolean failed;
	String adName;
	/**
	 * Whether the _Shw event was already recorded for the loaded ad; AdmobListener resets it when
	 * a new ad arrives while hidden.
	 */
	boolean shownEventSent;
	private final Context appContext;
	private long shownAtMillis;
	View.OnClickListener clickListener;

	/**
	 * Off the UI thread it reports an error but carries on. Adds a hidden AdView and builds the
	 * single request every loadAd reuses; no load starts here.
	 */
	AdmobAdController(GameEventActivity activity, ViewGroup adViewContainer, AdSet adSet, AdSize size, String sizeName, boolean animate, String adTag)
	{
		super(adSet, animate);
		if (!ThreadChecks.isOnUiThread())
		{
			CrashHandler.handleCaught(new IllegalStateException("Not UI thread, will probably fail soon: " + Thread.currentThread().getName()));
		}
		this.appContext = activity.getApplicationContext();

		this.adTag = adTag;
		this.name = sizeName;
		this.container = adViewContainer;

		String adUnitId = getPublisherId(appContext, adSet);

		adView = new AdView(activity);
		adView.setAdUnitId(adUnitId);
		adView.setAdSize(size);
		if (Logger.reportingEnabled)
			Logger.info("FpAds AdmobAdController", sizeName, " id=", instanceId, " Creating Admob adview - Using AdSize ", size);
		adViewContainer.addView(adView);

		adView.setAdListener(new AdmobListener(this));
		adRequest = AdmobCommon.buildRequest(appContext, adSet);
		if (Logger.quickTrace)
		{
			Logger.info("FpAds AdmobAdController", sizeName, " AdmobAdController Init: requesting load ad");
		}
		activity.addListener(this);
		density = activity.getDensity();
		adView.setVisibility(View.GONE);
	}

	private static String getPublisherId(Context context, AdSet adSet)
	{
		int res;
		// An ad set outside these five cases throws IllegalStateException.
		switch (adSet)
		{
		case NONE:
			res = AdResourceIds.admob_publisherid;
			break;
		case SET1:
			res = AdResourceIds.admob_publisherid_set1;
			break;
		case SET2:
			res = AdResourceIds.admob_publisherid_set2;
			break;
		case SET3:
			res = AdResourceIds.admob_publisherid_set3;
			break;
		case SET4:
			res = AdResourceIds.admob_publisherid_set4;
			break;
		default:
			throw new IllegalStateException("" + adSet);
		}
		String adUnitId = context.getString(res);
		// An empty id is reported and the default id used instead.
		if (Strings.isNullOrEmpty(adUnitId))
		{
			CrashHandler.handleCaught(new RuntimeException("Missing adset pub id admob " + adSet));
			// Revert to default one(s)
			adUnitId = context.getString(AdResourceIds.admob_publisherid);
		}
		if (Logger.reportingEnabled)
			Logger.info("FpAds AdmobAdController", "Using Admob publisherid=", adUnitId);
		return adUnitId;
	}

	@Override
	protected void loadAd()
	{
		if (Logger.quickTrace)
		{
			Logger.info("FpAds AdmobAdController", name, " id=", instanceId, " AdmobAdController: Refreshing admob (requesting load ad)");
		}
		try
		{
			// loading is set even if the call throws, but markRefreshed runs only after a
			// successful call; no Throwable is passed on.
			loading = true;
			adView.loadAd(adRequest);
			markRefreshed();
		}
		catch (NoClassDefFoundError e)
		{
			CrashReporter.log("Admob request failed with " + e.getMessage());
		}
		catch (NullPointerException e)
		{
			CrashReporter.log("Admob request failed with " + e.getMessage());
		}
		catch (Throwable e)
		{
			CrashHandler.handleCaught(e);
		}
	}

	@Override
	public boolean requestLoad(String adName)
	{
		// Event names use the ad name plus the ad set's suffix.
		this.adName = adName + adSet.getSubmitEventName();
		visible = true;
		if (Logger.quickTrace)
		{
			Logger.info("FpAds AdmobAdController", name, " AdmobAdController", adName, ": Show Admob ad");
		}
		adView.setVisibility(View.VISIBLE);
		// A show event is recorded once per loaded ad; a press event on every call.
		if (ready && !shownEventSent)
		{
			events.add(new EventRecord(EventLogger.getGamePrefix() + "Ad" + this.adName + "_Shw", 1));
			shownEventSent = true;
		}
		events.add(new EventRecord(EventLogger.getGamePrefix() + "Ad" + this.adName + "_Prs", 1));
		shownAtMillis = SystemClock.uptimeMillis();
		boolean avail = isReady();
		// Refreshes when nothing is loaded, or always when the online setting forces refresh on
		// show; the return value reports what was loaded before that refresh.
		if (!avail || AdOnlineDefaults.adRefreshShow.isEnabled(adSet))
		{
			refreshIfStale();
		}
		return avail;
	}

	@Override
	public void unload()
	{
		if (visible)
		{
			if (Logger.quickTrace)
			{
				Logger.info("FpAds AdmobAdController", name, " id=", instanceId, " AdmobAdController: Hiding");
			}
			visible = false;
			adView.setVisibility(View.GONE);
			final int stepSize = 1000 * 5;//5s
			// Rounds to the nearest 5 s, e.g. 12.4 s shown gives round(2.48)=2 steps, 10000 ms,
			// logged as 10.
			final int durationMillis = Math.round((SystemClock.uptimeMillis() - shownAtMillis) / (float) stepSize) * stepSize;

			events.add(new EventRecord(EventLogger.getGamePrefix() + "Ad" + adName + "_Hid", 1, durationMillis / 1000));
			// Submits only once more than 10 events are queued.
			flushEvents(10);
		}
	}

	@Override
	public void showAd()
	{
		if (Logger.quickTrace)
		{
			Logger.info("FpAds AdmobAdController", name, " id=", instanceId, " AdmobAdController: Refreshing admob (requesting load ad)");
		}
		// The view is visible only for the load call.
		adView.setVisibility(View.VISIBLE);
		loadAd();
		adView.setVisibility(View.GONE);
	}

	@Override
	public int getPriority()
	{
		// 320dp in pixels; the handler uses it as the container's minimum width.
		return (int)(320 * density);
	}

	@Override
	public int getLimit()
	{
		// 48dp in pixels; the handler uses it as the container's minimum height.
		return (int)(48 * density);
	}

	void flushEvents(int threshold)
	{
		// Threshold 0 flushes any non-empty queue; an empty queue is never submitted.
		if (events.size() > threshold)
		{
			EventLogger.shared.submitEvents(events, flushCount);
			events.clear();
			flushCount = 50;
		}
	}

	@Override
	public void onPause()
	{
		if (Logger.quickTrace || Logger.crashlyticsGate)
			Logger.debug("FpAds AdmobAdController", name, " id=", instanceId, " AdmobAdController.onActivityPause");
		//force submit flush
		flushEvents(0);
		adView.pause();
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onDestroy()
	{
		if (Logger.quickTrace || Logger.crashlyticsGate)
			Logger.debug("FpAds AdmobAdController", name, " id=", instanceId, " AdmobAdController.onActivityDestroy admobView=", adView);
		if (adView != null)
		{
			// Detached from its container before being destroyed.
			container.removeView(adView);
			adView.destroy();
		}
	}

	@Override
	public void onResume()
	{
		if (Logger.quickTrace || Logger.crashlyticsGate)
			Logger.debug("FpAds AdmobAdController", "onActivityResume");
		adView.resume();
	}

	@Override
	public void onStop()
	{
	}

	@Override
	public boolean isVisible()
	{
		return loading;
	}

	@Override
	public boolean isClosed()
	{
		//assume no closing Admobs
		return false;
	}

	@Override
	public boolean isReady()
	{
		return ready;
	}

	@Override
	public boolean isFailed()
	{
		return failed;
	}

	@Override
	public void setClickListener(View.OnClickListener listener)
	{
		clickListener = listener;
	}

	@Override
	public void setEventListener(AdEventListener listener)
	{
		this.listener = listener;
	}

	@Override
	public String toString()
	{
		return "Admob: " + name + "(Ready=" + ready + ", Failed=" + failed + ")";
	}
}
