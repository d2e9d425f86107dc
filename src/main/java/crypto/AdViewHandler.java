/*
 * Decides which of several ad controllers is shown in one container, applies the layout slot for
 * the requested priority and optionally slides the container in. showAd and the AdCallback methods
 * set the shown flag and call showInternal, which takes the first usable controller in the
 * chooser's order, hides the previous one and requests a load. AdStateListener callbacks reach
 * onAdStateChanged, which starts a waiting slide-in or moves on to the next controller. A Handler
 * bound to the constructing thread runs a 15 second retry of failed controllers, and no state here
 * is locked.
 */
package crypto;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation;

import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.GlobalAdHolder;
import dk.lantevik.views.GameEventActivity;

import java.util.Arrays;
import java.util.List;

public class AdViewHandler extends LifecycleAdapter implements AdCallback
{

	private final Handler handler = new Handler();

	final GameEventActivity activity;
	/**
	 * Set by showInternal when asked to animate and cleared by slideIn; while set, the current
	 * controller becoming ready triggers the slide-in.
	 */
	private boolean pendingAnimation;
	final ViewGroup container;
	/**
	 * Layout per priority index; showInternal bounds-checks the index, but slideIn reads it
	 * directly with activeIndex.
	 */
	private final List<AdLayout> slotConfigs;
	private final AdChooser<AdController> controllerGroup;
	/**
	 * Snapshot of the chooser's ads taken at construction; index 0 alone drives isReady.
	 */
	private final AdController[] controllers;
	private String adName;
	private AdController currentAd;
	/**
	 * Priority whose layout is applied; it starts at 0, so a first show at priority 0 keeps the
	 * container's existing layout params.
	 */
	private int activeIndex;

	/**
	 * Whether an ad is meant to be on screen; set by showAd, cleared by onAdClosed, and it gates
	 * most state callbacks and the check loop.
	 */
	private volatile boolean shown = false;
	/**
	 * When false, showInternal rejects a chosen controller that reports closed; setMuted writes it
	 * directly.
	 */
	private boolean hideEnabled=true;

	/**
	 * Throws IllegalArgumentException on a null container, and an empty ad list fails at
	 * controllers[0]. Each controller gets its own state listener before the handler registers for
	 * activity lifecycle calls.
	 */
	public AdViewHandler(GameEventActivity activity, ViewGroup container, AdFactory factory, AdSet adSet, String adTag)
	{
		if (container == null)
			throw new IllegalArgumentException("null parent");

		this.activity = activity;
		this.slotConfigs = Arrays.asList(factory.getLayouts());
		this.container = container;
		this.controllerGroup = factory.createAds(container, adSet, adTag);
		final List<AdController> ads = this.controllerGroup.getAds();
		controllers = ads.toArray(new AdController[ads.size()]);
		controllers[0].refreshIfStale();
		for (AdController controller : controllers)
		{
			controller.setEventListener(new AdStateListener(this, controller));
		}
		activity.addListener(this);

		this.container.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				// Runs after every layout pass, reporting the container size and the fixed 60dp
				// height in pixels.
				AdViewManager.getInstance().setAdSize(container.getWidth(), container.getHeight(), getHeightPx());
			}
		});
	}

	private Activity getActivity()
	{
		return this.activity;
	}

	@Override
	public void setMuted(boolean mute) 
	{
		hideEnabled=mute;
	}

	public boolean hasPendingAd()
	{
		for (AdController controller : controllers)
		{
			// An empty controller array gives false.
			if (controller.isReady() && !controller.isClosed())
				return true;
		}
		return false;
	}

	@Override
	public boolean isReady()
	{
		// True only while the first controller is neither loaded nor failed; the others are
		// ignored.
		return !controllers[0].isReady() && !controllers[0].isFailed();
	}


	@Override
	public void onAdClosed()
	{
		// cancelAnimation runs while shown is still true, so an active animation first causes a
		// re-show through onAdReward before hideCurrent hides it.
		if (shown)
		{
			cancelAnimation();
			hideCurrent();
			shown = false;
			this.adName = "N/A";
			cancelRefresh();
		}
		else
		{
			if (!hasPendingAd())
			{
				refreshFailed();
			}
		}
		pendingAnimation = false;
	}

	@Override
	public void onAdError(String adName)
	{
		// Errors take the reward path at priority 0, which shows without animation.
		onAdReward(adName, 0);
	}

	@Override
	public void onAdReward(String adName, int priority)
	{
		showAd(adName, priority, false);
	}

	public void showAd(String adName, int priority, boolean withAnimation)
	{
		if (!GlobalAdHolder.isActive())
			return;
		if (Logger.quickTrace)
			Logger.debug("FpAds AdViewHandlerImpl", adName, priority, ": Show");
		cancelAnimation();
		this.adName = adName;
		refreshFailed();
		boolean needsRefresh = currentAd != null && currentAd.needsRefresh();
		// Re-selects only when nothing is shown, the current controller needs a refresh, or the
		// priority differs; a repeat call at the same priority while shown only retries failed
		// controllers.
		if (!shown || needsRefresh || priority != activeIndex)
		{
			if (Logger.quickTrace && shown)
			{
				Logger.warn("FpAds AdViewHandlerImpl", adName, ": Show new because timeStamp is aged");
			}
			showInternal(adName, priority, withAnimation);
		}
		shown = true;
		// In debug builds starts a one-second check that re-posts itself while shown is true.
		if (DeviceInfo.getInstance().debug)
			scheduleCheck();
	}

	void onAdStateChanged(AdController controller, boolean ready)
	{
		if (Logger.reportingEnabled)
			Logger.info("FpAds AdViewHandlerImpl", "AdState update: ", controller, " state success=", ready);
		if (shown)
		{
			if (ready)
			{
				if (controller == currentAd && pendingAnimation)
				{
					if (Logger.reportingEnabled)
						Logger.info("FpAds AdViewHandlerImpl", "AdState update: onSuccess - Starting animation");
					slideIn();
				}
				// A non-closed ready controller replaces a current ad that is missing, closed or
				// failed.
				final boolean switchToHigher = !controller.isClosed() && (currentAd == null || currentAd.isClosed() || currentAd.isFailed());
				if (switchToHigher)
				{
					reshowIfShown();
				}
			}
			else
			{
				//current failed, bring up next
				if (controller == currentAd)
				{
					// Re-running selection at the same priority skips the now failed controller
					// and takes the next one.
					showInternal(adName, activeIndex, pendingAnimation);
				}
				else
				{
					refreshFailed();
				}
			}
		}
	}

	@Override
	public void onAdShown()
	{
		if (shown)
		{
			if (currentAd != null)
			{
				showInternal(adName, activeIndex, pendingAnimation);
			}
		}
	}

	private void reshowIfShown()
	{
		if (shown)
		{
			showInternal(adName, activeIndex, pendingAnimation);
		}
	}

	private void showInternal(final String adName, final int priority, final boolean withAnimation)
	{
		pendingAnimation = withAnimation;

		AdController choosen = null;
		// Picks the first non-failed controller in the chooser's order, or simply the first when
		// mock ads are on.
		final List<AdController> adList = controllerGroup.orderAds(priority);
		if (!Logger.mockAds)
		{
			for (int i = 0; i < adList.size(); i++)
			{
				AdController controller = adList.get(i);
				if (!controller.isFailed())
				{
					choosen = controller;
					break;
				}
			}
		}
		else
		{
			if (!adList.isEmpty())
			{
				choosen = adList.get(0);
			}
		}
		// With hideEnabled false, a closed controller counts as unusable and the else branch hides
		// everything.
		if (choosen != null && (hideEnabled||!choosen.isClosed()))
		{
			if (currentAd != null && choosen != currentAd)
			{
				if (Logger.quickTrace)
				{
					Logger.info("FpAds AdViewHandlerImpl", adName, ": Hiding old ad", currentAd, " in order to show new ", choosen);
				}
				hideCurrent();
			}
			// The bounds check keeps an out-of-range priority from changing layout or activeIndex;
			// the ad then shows with the previous slot's layout.
			if (priority != activeIndex && slotConfigs.size() > priority)
			{
				final AdLayout adConfig = slotConfigs.get(priority);
				container.setBackgroundColor(adConfig.offset);
				container.setLayoutParams(adConfig.params);
				activeIndex = priority;
			}
			if (Logger.quickTrace)
			{
				Logger.debug("FpAds AdViewHandlerImpl", adName, ": Setting ad visible ", choosen);
			}

			// For Admob these are 48dp high and 320dp wide in pixels, e.g. 96 by 640 at density 2.
			container.setMinimumHeight(choosen.getLimit() + 0);
			container.setMinimumWidth(choosen.getPriority());
			currentAd = choosen;
			// Each successful selection restarts the 15 second retry timer.
			scheduleRefresh();
			boolean ready = choosen.requestLoad(adName);

			if (!pendingAnimation)
			{
				setContainerVisible(true);
			}
			else if (ready)
			{
				if (Logger.reportingEnabled)
					Logger.info("FpAds AdViewHandlerImpl", "Show: Starting animation");

				// Delayed mode hides the container first and slides in 200 ms later.
				if (Logger.delayedAnimation)
				{
					setContainerVisible(false);
					handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							slideIn();
						}
					}, 200);
				}
				else
				{
					slideIn();
				}
			}
			else
			{
				if (Logger.reportingEnabled)
				{
					Logger.info("FpAds AdViewHandlerImpl", "Show: temporarily hide ad because its not ready and animations are enabled");
				}
				// Stays hidden until onAdStateChanged sees this controller become ready and calls
				// slideIn.
				setContainerVisible(false);
			}
		}
		else
		{
			hideCurrent();
			scheduleRefresh();
		}
	}

	private void setContainerVisible(boolean visible)
	{
		AdViewManager.getInstance().setVisible(visible);
		// GONE rather than INVISIBLE also releases the container's layout space.
		container.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void refreshIfIdle()
	{
		// Retries only while an ad should be shown but none is current or it is closed.
		if (shown && (currentAd == null || currentAd.isClosed()))
		{
			scheduleRefresh();
		}
	}

	private void scheduleCheck()
	{
		if (shown)
		{
			// Removing first keeps a single pending check; checkTask calls back here, so the loop
			// ends once shown is false.
			handler.removeCallbacks(checkTask);
			handler.postDelayed(checkTask, 1000);
		}
	}

	private void scheduleRefresh()
	{
		cancelRefresh();
		handler.postDelayed(refreshTask, 15000);
	}

	private void cancelRefresh()
	{
		handler.removeCallbacks(refreshTask);
	}

	private final Runnable refreshTask = new Runnable()
	{
		@Override
		public void run()
		{
			if (Logger.quickTrace)
			{
				Logger.info("FpAds AdViewHandlerImpl", "Scheduled refresh running withinu ", getActivity().getClass().getSimpleName());
			}
			refreshFailed();
			// Re-arms itself through refreshIfIdle while nothing usable is on screen.
			refreshIfIdle();
		}
	};

	private final Runnable checkTask = new Runnable()
	{
		@Override
		public void run()
		{
			scheduleCheck();
		}
	};

	private void hideCurrent()
	{
		if (Logger.quickTrace)
		{
			Logger.info("FpAds AdViewHandlerImpl", "setting views gone");
		}
		setContainerVisible(false);
		// The container is always hidden and currentAd dropped, but the controller is unloaded
		// only while shown.
		if (shown && currentAd != null)
		{
			currentAd.unload();
		}
		currentAd = null;
	}

	/**
	 * Walks controllers in array order and stops once one is ready or a refresh was started.
	 * Failed ones are refreshed if expired; a non-failed one that is neither ready nor visible is
	 * refreshed too. E.g. with [failed, ready, failed] the first is refreshed, the second sets
	 * pendingLoad and the third is never reached.
	 */
	private void refreshFailed()
	{
		if (Logger.quickTrace)
		{
			Logger.info("FpAds AdViewHandlerImpl", "refreshFailedAdControllers - if any...");
		}
		boolean pendingLoad = false;
		int failed = 0;
		for (int i = 0; i < controllers.length && !pendingLoad; i++)
		{
			final AdController controller = controllers[i];
			if (controller.isFailed())
			{
				failed++;
				if (Logger.quickTrace)
				{
					Logger.info("FpAds AdViewHandlerImpl", "refreshFailedAdControllers - refreshing failed: ", controller);
				}
				pendingLoad |= controller.refreshIfExpired();
			}
			else
			{
				if (controller.isReady())
				{
					pendingLoad = true;
				}
				else if (!pendingLoad && !controller.isVisible())
				{
					if (Logger.quickTrace)
					{
						Logger.info("FpAds AdViewHandlerImpl", "refreshFailedAdControllers - 1. load: ", controller);
					}
					pendingLoad |= controller.refreshIfExpired();
				}
			}
		}
		if (Logger.quickTrace)
		{
			Logger.info("FpAds AdViewHandlerImpl", "refreshFailedAdControllers - Done, Number of failed=", failed);
		}
	}

	private int getHeightPx()
	{
		// 60dp in pixels, e.g. 120 at density 2.
		return dpToPx(60);
	}

	private int dpToPx(int dp)
	{
		return (int) (dp * DisplayMetricsManager2.getDensity());
	}

	private void slideIn()
	{
		pendingAnimation = false;

		// The animation starts one own-height above its place for a top slot and one below
		// otherwise, and the manager offset starts at the negated value;
		// TrackingTranslateAnimation keeps them in step over the 1.5 s.
		final int correction = slotConfigs.get(activeIndex).atTop ? -1 : 1;
		AdViewManager.getInstance().showAtYOffset(-correction * container.getHeight());
		setContainerVisible(true);

		Animation alphaAnimation = new TrackingTranslateAnimation(AdViewHandler.this, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, correction, Animation.RELATIVE_TO_SELF, 0);
		alphaAnimation.setDuration(1500);
		alphaAnimation.setAnimationListener(new AdAnimationListener(this, alphaAnimation));
		container.startAnimation(alphaAnimation);
	}
	
	public void cancelAnimation()
	{

		if (Logger.quickTrace)
		{
			Logger.error("FpAds AdViewHandlerImpl", "cancelAnimation: ingameads clear animations");
		}
		Animation animation = container.getAnimation();
		if (animation != null)
		{
			// Captured before clearing, since onAdReward below calls showAd, which sets shown to
			// true.
			boolean wasShown = shown;
			animation.reset();
			container.clearAnimation();
			if (wasShown)
			{
				// Re-shows at the applied priority without animation, so the ad ends up in place
				// instead of mid-slide.
				onAdReward(adName, activeIndex);
			}
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Arms the retry timer when the activity stops with nothing usable on screen; onStart
		// cancels it.
		refreshIfIdle();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		cancelRefresh();
	}
}
