/*
 * Full-screen activity that shows the large ad held by GlobalAdHolder and, when there is one, its
 * secondary square ad. onCreate finishes at once unless ads are active. Otherwise it reads the
 * event name and duration flag from the intent extras, builds the analytics name from the current
 * ad set, and wires the close, remove-ads and debug refresh buttons. onResume attaches the
 * handlers' views to the layout parents and loads them, logging one impression per start. onPause
 * hides the ad, pauses its controller and detaches the views so that the next onResume can attach
 * them again.
 */
package dk.lantevik.ads;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import crypto.AdOnlineDefaults;
import crypto.AdOnlineProperties;
import crypto.LargeAdClickListener;
import crypto.LargeAdViewHandler;
import crypto.EventLogger;
import crypto.EventRecord;
import crypto.DeviceInfo;
import crypto.CrashHandler;
import crypto.DebugToast;
import crypto.MarketLauncher;
import crypto.Logger;

import dk.lantevik.airattackfull.R;
import dk.lantevik.androidapi5.SystemFeatures;
import dk.lantevik.views.GameActivity;

public class LargeAdActivity extends GameActivity {
    /**
     * Layout type counts: the adLrgType value is reduced modulo TYPE_DOUBLE (2) on tablets and
     * modulo TYPE_SINGLE (1) on phones.
     */
    public static int TYPE_SINGLE = 1;
    public static int TYPE_DOUBLE = TYPE_SINGLE + 1;

    /**
     * Static so that the debug refresh button's click handler and onPause reach the handler set by
     * the latest onResume.
     */
    private static LargeAdViewHandler currentHandler;
    private static LargeAdViewHandler squareHandler;
    private boolean adShown;
    private ViewGroup primaryAdParent;
    private ViewGroup secondaryAdParent;
    private boolean hasDuration;
    private int adDuration;
    private String eventName;
    private String analyticsName;
    public static int defaultType;
    /**
     * Reset in onStart so that each start logs the impression event once, even when both the
     * primary and the square ad are shown.
     */
    private boolean impressionTracked;

    public LargeAdActivity() {
    }

    public static int getAdDuration(LargeAdActivity activity) {
        return activity.adDuration;
    }

    public static String getAnalyticsName(LargeAdActivity activity) {
        return activity.analyticsName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalAdHolder instance = GlobalAdHolder.getInstance();
        // Finishes immediately when ads are inactive, there is no holder or the activity is
        // already finishing, leaving all fields unset.
        if (GlobalAdHolder.isActive() && instance != null && !this.isFinishing()) {
            if (Logger.crashlyticsGate) {
                Logger.debug("FpAds LargeAdActivity", "LargeAdActivity.onCreate");
            }

            Bundle extras = this.getIntent().getExtras();
            AdSet adSet = GlobalAdHolder.getAdSet();
            eventName = extras.getString("EvNm");
            this.analyticsName = eventName + adSet.getSubmitEventName();
            this.hasDuration = extras.getBoolean("dur");
            // Takes the time since the handler's last shown time, clamps it with clampReloadDelay
            // and rounds it down to an even number by integer division; a clamped 7 becomes 6.
            // Without the dur extra the value is -1.
            this.adDuration = this.hasDuration ? AdOnlineDefaults.clampReloadDelay(SystemClock.uptimeMillis() - instance.getHandler().getLastShownTime()) / 2 * 2 : -1;
            boolean tablet = GlobalAdHolder.isTablet();
            // abs keeps the value non-negative. On phones the modulus is 1, so type is always 0;
            // on tablets an adLrgType of 3 or -3 gives 1.
            int type = Math.abs(AdOnlineProperties.resolveInt(adSet, "adLrgType", defaultType)) % (tablet ? TYPE_DOUBLE : TYPE_SINGLE);
            switch (0) {
                case 0:
                    this.setContentView(R.layout.largeadinterstitial_above);
                    break;
                case 1:
                    this.setFullScreen(true);
                    this.setContentView(R.layout.largeadinterstitial_double);
                    break;
                default:
                    throw new IllegalArgumentException("" + type);
            }

            // adparent2 may be absent from the layout, so secondaryAdParent can be null; onResume
            // and onPause check for that.
            this.primaryAdParent = (ViewGroup)this.findViewById(R.id.adparent);
            this.secondaryAdParent = (ViewGroup)this.findViewById(R.id.adparent2);
            this.findViewById(R.id.btnAdClose).setOnClickListener(v -> LargeAdActivity.this.finish());
            String adUnitId = instance.getAdConfig().getAdUnitId();
            // Logs a remove-ads click under the analytics name with an _Ful suffix, then opens the
            // market with the configured ad unit id as suffix.
            this.findViewById(R.id.btnAdRemove).setOnClickListener(v -> {
                EventLogger.instance.submitEvent(new EventRecord(EventLogger.getGamePrefix() + "Ad" + LargeAdActivity.this.analyticsName + "_Ful", 1), 50);
                MarketLauncher.openMarketWithSuffix(LargeAdActivity.this, adUnitId);
            });
            View btnRefresh = this.findViewById(R.id.btnAdDebugRefresh);
            if (btnRefresh != null) {
                btnRefresh.setOnClickListener(v -> currentHandler.refreshIfLoaded());

                // The debug refresh button is visible only on debug devices.
                btnRefresh.setVisibility(!DeviceInfo.getInstance().debug ? View.GONE : View.VISIBLE);
            }
        } else {
            this.finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.impressionTracked = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Logger.quickTrace) {
            Logger.debug("FpAds LargeAdActivity", "LargeAdActivity.onCreate");
        }

        GlobalAdHolder instance = GlobalAdHolder.getInstance();
        // isActive already checks for a null instance, so instance is not null when
        // isActivityAlive is called.
        if (GlobalAdHolder.isActive() && instance.isActivityAlive()) {
            currentHandler = instance.getAdViewHandler();
            if (currentHandler != null) {
                this.adShown = true;
                // Resumes the handler's controller while the ad is shown here; onPause pauses it again.
                currentHandler.getAdController().onResume();
                // Shows the primary ad. The square ad is added only when the holder has one
                // (tablets) and the layout has a second parent.
                boolean success = this.showAd(this.primaryAdParent, currentHandler);
                squareHandler = instance.getSecondaryAdViewHandler();
                if (squareHandler != null && this.secondaryAdParent != null) {
                    if (Logger.quickTrace) {
                        Logger.debug("FpAds LargeAdActivity", "Showing LargeAdActivity Custom Square ad");
                    }

                    // The activity stays open if either ad loaded.
                    success |= this.showAd(this.secondaryAdParent, squareHandler);
                }

                // When neither ad loaded, the activity closes unless crashlytics logging is on.
                if (!success && !Logger.crashlyticsLogging) {
                    if (Logger.quickTrace) {
                        Logger.debug("FpAds LargeAdActivity", "Showing LargeAdActivity Custom Square ad - failed");
                    }

                    this.finish();
                    DebugToast.showShort("Finishing LargeAdActivity - Ad not available");
                }
            } else {
                if (Logger.quickTrace) {
                    Logger.debug("FpAds LargeAdActivity", "Showing LargeAdActivity Custom Square ad - failed2");
                }

                // Reports the unexpected missing handler, with the current flags, before closing.
                CrashHandler.handleCaught(new IllegalStateException("LargeAdViewHandler null in LargeAdActivity, but " + GlobalAdHolder.isActive() + "," + instance.isActivityAlive()));
                this.finish();
            }
        } else {
            if (Logger.quickTrace) {
                Logger.debug("FpAds LargeAdActivity", "Showing LargeAdActivity Custom Square ad - failed3");
            }

            this.finish();
        }

    }

    private boolean showAd(ViewGroup adParent, LargeAdViewHandler handler) {
        boolean success = false;

        try {
            // A view can have only one parent, so addView throws IllegalStateException if the
            // handler's view is still attached elsewhere. The catch below reports that and
            // finishes. onPause detaches the views so that a repeat onResume does not hit this.
            adParent.addView(handler.getParent());
            success = handler.loadAd(this.eventName);
            handler.setOnClickListener(new LargeAdClickListener(this));
            // The impression event carries the ad duration computed in onCreate, which is -1
            // without the dur extra.
            if (!this.impressionTracked) {
                EventLogger.shared.submitEvent(new EventRecord(EventLogger.getGamePrefix() + "Ad" + analyticsName + "_PrsX", 1, this.adDuration), 10);
            }

            this.impressionTracked = true;
        } catch (IllegalStateException e) {
            CrashHandler.handleCaught(e);
            this.finish();
        }

        return success;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // adShown is set only after onResume found a handler, so currentHandler is not null here.
        if (this.adShown) {
            currentHandler.hideAd();
            currentHandler.getAdController().onPause();
            this.primaryAdParent.removeAllViews();
            if (this.secondaryAdParent != null) {
                this.secondaryAdParent.removeAllViews();
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        AdSet adSet = GlobalAdHolder.getAdSet();
        // Back is ignored on touchscreen devices unless adLargeBack is non-zero. super is never
        // called, so the default back handling does not run.
        if (!SystemFeatures.hasSystemFeature(this, "android.hardware.touchscreen", true) || AdOnlineProperties.resolveInt(adSet, "adLargeBack", 0) != 0) {
            this.finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getTrackingId() {
        // Any call throws, so this activity must not be passed to code that asks for a tracking
        // id.
        throw new RuntimeException("shouldnt use analytics in large ad activity...");
    }
}
