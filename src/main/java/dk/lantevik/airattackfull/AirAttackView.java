/*
 * Binds the game surface to the activity. On construction it initializes the shared ResourceCache,
 * GameData, ResumeState and GameSettings, and creates an AdController. A single static GameThread
 * is kept across view instances: a live thread is reattached to the new holder, and a missing or
 * terminated one is replaced. Surface callbacks start the thread, pass it landscape sizes and
 * report destruction, and all input and focus events are forwarded to it.
 */
package dk.lantevik.airattackfull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.admob.android.ads.AdView;

import dk.lantevik.airattackfull.ads.OwnAdView;

import unnamed.AdController;
import unnamed.GameData;
import unnamed.GameSettings;
import unnamed.GameThread;
import unnamed.ResourceCache;
import unnamed.ResumeState;

/**
 * This class takes care of binding the surface to the android activity and
 * routing touch events to the game engine
 */
public class AirAttackView extends SurfaceView implements SurfaceHolder.Callback {

    private final Context context;
    /**
     * Static, so the thread outlives a recreated activity and is shared by every instance of this
     * view.
     */
    private static GameThread game;
    private AdController adController;

    public AirAttackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        SurfaceHolder surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);

        // First initialize the resource cache
        ResourceCache.init(this.context);

        /** Initialize game data. */
        GameData.init(context);
        /** Initialize ad controller. */
        adController = new AdController(context);
        /** Initialize resume. */
        ResumeState.init(this.context);
        /** Initialize settings. */
        GameSettings.init(this.context);
        // Any state except TERMINATED (NEW, RUNNABLE, WAITING and so on) is reused through
        // reattach, because a finished Java thread cannot be started again.
        if (game != null && game.getState() != Thread.State.TERMINATED) {
            game.reattach(surfaceHolder, context, adController);
        } else {
            game = new GameThread(surfaceHolder, this.context, adController);
        }

        // Focus is needed for this view to receive the key events forwarded below.
        setFocusable(true);
    }

    public GameThread getGame() {
        return game;
    }

    public void attachAdLayout(RelativeLayout adlayout) {
        adController.setAdLayout(adlayout);
    }

    public void attachAdView(RelativeLayout adlayout, AdView adview) {
        adController.setAdView(adlayout, adview);
    }

    public void attachOwnAdView(OwnAdView ownadview) {
        adController.setOwnAdView(ownadview);
    }

    public void attachBannerLayout(RelativeLayout bannerlayout) {
        adController.setBannerLayout(bannerlayout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode is ignored because the event carries it. The result tells the framework whether
        // the game consumed the key.
        return game.handleKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return game.handleKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = game.handleTouchEvent(event);

        // Sleep briefly on move events to limit how often they are delivered.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                // This blocks the UI thread for 50 ms per move event. An interrupt just ends the
                // sleep early.
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }

        return result;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return game.handleTrackballEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (!hasWindowFocus) {
            game.onFocusLost();
        } else {
            game.onFocusGained();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A 480x320 surface is passed on, 320x480 is dropped as portrait, and a square one passes.
        if (width < height || width <= 0 || height <= 0) {
            // Protects against bad surfaces
            return;
        }
        game.setSurfaceSize(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A terminated thread is replaced, a NEW one is started exactly once, and a running one
        // only gets onSurfaceCreated.
        if (game.getState() == Thread.State.TERMINATED) {
            game = new GameThread(holder, context, adController);
        }
        if (game.getState() == Thread.State.NEW) {
            game.start();
        }
        game.onSurfaceCreated();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        game.onSurfaceDestroyed();
    }
}
