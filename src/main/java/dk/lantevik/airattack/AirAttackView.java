/*
 * Binds the game's drawing surface and input to a GameUiController thread. The constructor builds
 * the ad scheduler, sound and music managers, the pause-menu controller and the first game thread,
 * sized from DisplayMetricsManager. Touch, key, trackball, hover and controller events go to
 * whichever thread is current, while system keys get the default handling. Surface callbacks keep
 * that thread alive: a terminated thread is replaced and re-registered with the pause-menu
 * controller, a new one is started, and landscape size changes are recorded and passed on as a
 * pending size.
 */
package dk.lantevik.airattack;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import crypto.AdCallback;
import crypto.AdScheduler;
import crypto.DisplayMetricsManager;
import crypto.MusicManager;
import crypto.PauseMenuController;
import crypto.PlaceholderBanner;
import crypto.RandomUtil;
import crypto.ScreenSize;
import crypto.SdkVersion;
import crypto.SoundManager;
import crypto.ThreadChecks;
import crypto.ViewportScaler;
import crypto.Logger;

import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.androidapi16.InputDeviceListener;
import dk.lantevik.androidapi16.InputManagerCompat;
import dk.lantevik.resources.DisplayOrientation;

public class AirAttackView extends SurfaceView implements SurfaceHolder.Callback, InputDeviceListener {

  private final AirAttackActivity activity;
  /**
   * Replaced in surfaceCreated when the previous thread has terminated, so callers should fetch it
   * through getThread rather than keep their own reference.
   */
  private GameUiController gameThread;
  /**
   * Starts as a placeholder banner; setAdView replaces it, and the replacement also goes to any
   * thread built later.
   */
  private AdScheduler adView;
  private final PauseMenuController viewSwitcher;

  private final ViewportScaler scaler = new ViewportScaler(480,
      DisplayOrientation.LANDSCAPE);

  public AirAttackView(Context context, AttributeSet attrs) {
    super(context, attrs);

    if (Logger.crashlyticsGate) {
      Log.w("AirAttack", "View creator called");
    }
    
    // The view only works inside AirAttackActivity; any other context fails this cast.
    activity = (AirAttackActivity) context;
    SurfaceHolder holder = getHolder();
    holder.addCallback(this);
    adView = new AdScheduler(new PlaceholderBanner(context));
    MusicManager.init(activity);
    SoundManager.init(activity);
    viewSwitcher = new PauseMenuController(activity, this);
    int width = DisplayMetricsManager.getSurfaceWidth();
    int height = DisplayMetricsManager.getSurfaceHeight();
    scaler.updateSize(width, height);
    gameThread = new GameUiController(holder, activity, adView, width, height,
        viewSwitcher);
    // The pause-menu controller must know the current thread; surfaceCreated repeats this
    // registration whenever it builds a new one.
    viewSwitcher.setUiController(gameThread);
    setFocusable(true);
    InputManagerCompat.setInputDeviceListener(this, activity, getHandler());
  }

  public GameUiController getThread() {
    return gameThread;
  }

  @Override
  public boolean onTrackballEvent(MotionEvent event) {
    if (Logger.crashlyticsGate) {
      Log.w("AirAttack", "onTrackBallEvent: " + RandomUtil.join(event.getAction(), event.getX(), event.getY(), event.getXPrecision(), event.getYPrecision()));
    }
    return gameThread.dispatchGenericMotion(event);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // System keys go to the default handling so volume, media, call and home keys behave normally;
    // every other key goes to the game thread, whose return decides whether the event is consumed.
    if (isSystemKey(keyCode)) {
      return super.onKeyDown(keyCode, event);
    }
    if (Logger.crashlyticsGate) {
      Log.w("AirAttack", "onKeyDown");
    }
    return gameThread.handleKeyEvent(event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (isSystemKey(keyCode)) {
      return super.onKeyUp(keyCode, event);
    }
    if (Logger.crashlyticsGate) {
      Log.w("AirAttack", "onKeyUp");
    }
    return gameThread.handleKeyEvent(event);
  }

  @Override
  public void onInputDeviceAdded(int deviceId) {
    gameThread.onControllerConnected(deviceId);
  }

  @Override
  public void onInputDeviceChanged(int deviceId) {
  }

  @Override
  public void onInputDeviceRemoved(int deviceId) {
    gameThread.onControllerDisconnected(deviceId);
  }

  @Override
  public boolean onGenericMotionEvent(MotionEvent event) {
    if (Logger.crashlyticsGate) {
      Log.w("AirAttack", "onGenericMotionEvent");
    }
    return gameThread.handleHoverEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {

    if (Logger.crashlyticsGate) {
      Log.w("AirAttack", "onTouchEvent, x:" + event.getX() + ", y:" + event.getY());
    }

    boolean ret = gameThread.handleTouchEvent(event);
    // After each move event the UI thread sleeps 50 ms, which caps move delivery at about 20
    // events per second; an interrupt just ends the sleep early.
    if (event.getAction() == MotionEvent.ACTION_MOVE) {
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
      }
    }
    return ret;
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    if (Logger.crashlyticsGate) {
      Log.w("AirAttack", "onWindowFocusChanged: " + hasWindowFocus);
    }

    if (!hasWindowFocus) {
      gameThread.onFocusLost();
    } else {
      gameThread.onFocusGained();
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    if (Logger.crashlyticsGate) {
      Log.w("AirAttack", "AirAttackView.surfaceChanged: " + RandomUtil.join(format, width, height));
    }
    
    // Zero or negative sizes and devices below Honeycomb are ignored, so the stored size keeps its
    // last value.
    if (width <= 0 || height <= 0 || SdkVersion.sdkInt < Build.VERSION_CODES.HONEYCOMB) {
      return;
    }

    if (Logger.debugLogging) {
      Log.i("PriveMex","Surface Changed (Org params): " + new ScreenSize(width, height));
    }

    // The scaler gets the raw size in either orientation.
    scaler.updateSize(width, height);

    int surfaceWidth;
    int surfaceHeight;
    boolean portrait = false;
    // The longer side is taken as width: a 720x1280 portrait surface gives surfaceWidth 1280 and
    // surfaceHeight 720, with portrait set.
    if (width >= height) {
      surfaceWidth = width;
      surfaceHeight = height;
    } else {
      portrait = true;
      surfaceHeight = width;
      surfaceWidth = height;
    }

    // Only a changed landscape size is stored and passed to the game thread as a pending size;
    // portrait sizes are never recorded, and in landscape the raw width and height already equal
    // surfaceWidth and surfaceHeight.
    if (surfaceWidth != DisplayMetricsManager.getSurfaceWidth()
        || surfaceHeight != DisplayMetricsManager.getSurfaceHeight()) {
      if (!portrait) {
        if (Logger.debugLogging) {
          Log.i("PriveMex", "NewDimensions: DisplayMetricsManager: " + DisplayMetricsManager.describe());
        }
        if(Logger.debugLogging) {
          Log.i("PriveMex", "NewDimensions: surfaceChanged: : " + new ScreenSize(surfaceWidth, surfaceHeight));
        }
        DisplayMetricsManager.setSurfaceSize(width, height);
        if (gameThread != null) {
          gameThread.setPendingSize(width, height);
        }
      }
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    ThreadChecks.checkUiThread();
    if (Logger.crashlyticsGate) {
      Log.w("AirAttack", "surfaceCreated: " + holder);
    }
    // A Java thread cannot be restarted once terminated, so a fresh controller is built at the
    // stored size with the current adView and registered with the pause-menu controller.
    if (gameThread.getState() == Thread.State.TERMINATED) {
      int width = DisplayMetricsManager.getSurfaceWidth();
      int height = DisplayMetricsManager.getSurfaceHeight();
      gameThread = new GameUiController(holder, activity, adView, width, height, viewSwitcher);
      viewSwitcher.setUiController(gameThread);
    }
    // Only a never-started thread is started; one that is already running carries on and is just
    // told the surface exists.
    if (gameThread.getState() == Thread.State.NEW) {
      gameThread.start();
    }
    gameThread.onSurfaceCreated();
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    if (Logger.crashlyticsGate) {
      Log.w("AirAttack", "surfaceDestroyed: " + holder);
    }
    
    // Android releases the surface once this callback returns, so the wait happens here, before
    // returning.
    gameThread.awaitSurfaceDestroyed();
    if (Logger.crashlyticsGate) {
      Log.w("AirAttack", "surfaceDestroyed: " + holder + ", game paused and waiting");
    }
  }

  public void setAdView(final AdCallback adView) {
    this.adView = new AdScheduler(adView);
    // Only the current thread gets the new scheduler here; a thread built later in surfaceCreated
    // picks it up from the field.
    gameThread.setGameControl(this.adView);
  }

  public PauseMenuController getMasterViewSwitcher() {
    return viewSwitcher;
  }

  private boolean isSystemKey(int keyCode) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_HOME:
      case KeyEvent.KEYCODE_CALL:
      case KeyEvent.KEYCODE_ENDCALL:
      case KeyEvent.KEYCODE_VOLUME_UP:
      case KeyEvent.KEYCODE_VOLUME_DOWN:
      case KeyEvent.KEYCODE_POWER:
      case KeyEvent.KEYCODE_MENU:
      case KeyEvent.KEYCODE_NOTIFICATION:
      case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
      case KeyEvent.KEYCODE_MEDIA_STOP:
      case KeyEvent.KEYCODE_MEDIA_NEXT:
      case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
      case KeyEvent.KEYCODE_MEDIA_REWIND:
      case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
      case KeyEvent.KEYCODE_MUTE:
        return true;
    }
    return false;
  }

}
