/*
 * Runs the game's own update and draw thread on a SurfaceHolder's surface and keeps it in step
 * with the activity's lifecycle. Input arrives on other threads and is queued into per-source
 * handlers under this object's monitor. The loop in run drains those queues, ticks the state
 * controller, draws and paces frames. Whenever the surface is gone, focus is lost, or the game is
 * paused with no pause frame owed, the thread parks in wait() on this monitor; lifecycle callbacks
 * flip those flags and call notifyAll. Cross-thread requests travel as ThreadEvent values handled
 * on the game thread, and menus plus a play-count-based wave count (adWaves) steer the AdScheduler
 * posts.
 */
package dk.lantevik.airattack.ui;

import android.graphics.Canvas;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import crypto.AdFlags;
import crypto.AdOnlineDefaults;
import crypto.AdScheduler;
import crypto.AdStateInfo;
import crypto.AdViewManager;
import crypto.CloudSettings;
import crypto.CloudSettingsProvider;
import crypto.ControlsHelpButton;
import crypto.BuyGameButton;
import crypto.ContinueGameButton;
import crypto.DeviceChecks;
import crypto.DeviceInfo;
import crypto.DeviceUtils;
import crypto.DisplayMetricsManager;
import crypto.ExpiredDialog;
import crypto.GameHud;
import crypto.HelpOverlay;
import crypto.HelpPagesButton;
import crypto.InstanceHolder;
import crypto.InterstitialButton;
import crypto.JoyPadInput;
import crypto.KeyInput;
import crypto.Logger;
import crypto.MaskedInt;
import crypto.MainMenuButton;
import crypto.MessageOfTheDayDialog;
import crypto.MotionQueue;
import crypto.MusicManager;
import crypto.NewGameButton;
import crypto.OnlineProperties;
import crypto.OptionsButton;
import crypto.PanelButton;
import crypto.PauseMenuController;
import crypto.Preferences;
import crypto.RestartLevelButton;
import crypto.Renderer;
import crypto.ResumeGameButton;
import crypto.ScreenSize;
import crypto.SoundManager;
import crypto.StartGameButton;
import crypto.TiltController;
import crypto.TimingTracker;
import crypto.ThreadChecks;
import crypto.TouchGestures;
import crypto.TouchQueue;

import dk.lantevik.ads.GlobalAdHolder;
import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.AirAttackApplication;
import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattack.game.Game.Difficulty;
import dk.lantevik.airattack.game.GameStateController;
import dk.lantevik.views.GameActivity;

import java.util.ArrayList;

/**
 * Runs as its own thread; other threads share its flags and queues and coordinate through this
 * object's monitor, which is why most state-changing methods are synchronized.
 */
public class GameUiController extends Thread {
	/**
	 * Queued by postEvent from any thread and acted on by handleEvent on the game thread; the
	 * background-generation event is queued from the UI thread in showInterstitial.
	 */
	public enum ThreadEvent {
        DoGoToGameover, GenerateNewGameInBackgroundDuringInterstitial, ReturnFromInterstitial
    }

    /**
     * Public and optional; when set, updateMenus applies its tilt input during PLAYING only.
     */
    public TiltController overlay;
    private final AirAttackActivity activity;
    /**
     * Receives the postStd, postInG and postCallback calls made on menu, resume, focus and
     * player-count changes; setGameControl can swap it.
     */
    private AdScheduler gameControl;
    /**
     * Rebuilt from the latest size in applyPendingSize; its width and height drive menu layout and
     * the screen size getters.
     */
    private Renderer screenLayout;
    private GameHud renderer;
    private HelpOverlay listener;
    /**
     * Refreshed once per frame in run and read by getTimeRemaining.
     */
    private AdStateInfo frameTimer;
    /**
     * Recomputed by computeAdWaves each time a multiplayer join begins; zero makes hasPlayerSlot
     * false for every wave.
     */
    private int adWaves;

    /**
     * The visible menu, refilled by buildMainMenu or buildDifficultyMenu; the highlighted entry is
     * the one whose disabled flag is set.
     */
    private final ArrayList<PanelButton> menuItems = new ArrayList<>();
    private final ArrayList<PanelButton> gameoverItems = new ArrayList<>();
    /**
     * Drawn bottom-centre by draw while non-null; infoExpiry holds its wall-clock deadline in
     * milliseconds, with 0 meaning no deadline has been set yet.
     */
    private String infoMessage = null;
    private long infoExpiry = 0;
    /**
     * Lets one more frame be drawn after pausing mid-game so the paused screen appears; draw
     * clears it, after which the loop in run waits again.
     */
    private boolean doDisplayPauseMessage = false;

    private final SurfaceHolder surfaceHolder;
    /**
     * These three are volatile because they are also read outside the monitor.
     */
    private volatile boolean running = true;
    private volatile boolean paused = false;
    private volatile boolean surfaceReady = false;
    /**
     * True only while the game thread is parked inside run's wait loop; awaitSurfaceDestroyed
     * spins on it.
     */
    private boolean waiting = false;
    private boolean hasFocus = false;
    /**
     * Ensures the message-of-the-day check completes at most once per thread lifetime.
     */
    private boolean messageOfTheDayShown = false;
    private volatile boolean joinRequested;

    /**
     * Latest requested size, guarded by the monitor; a newer request overwrites an unapplied older
     * one.
     */
    private ScreenSize pendingSize = null;

    /**
     * Guarded by the monitor: appended from any thread, drained only by processPendingEvents on
     * the game thread.
     */
    private final ArrayList<ThreadEvent> pendingEvents = new ArrayList<>();

    public final GameStateController stateController;
    private final PauseMenuController callback;

    /**
     * Input queues filled under the monitor by the handle and dispatch methods and emptied on the
     * game thread in updateMenus.
     */
    private final KeyInput keyHandler = new KeyInput();
    private final TouchQueue touchHandler = new TouchQueue();
    private final JoyPadInput hoverHandler = new JoyPadInput();
    private final MotionQueue genericMotionHandler = new MotionQueue();

    /**
     * Set only while handling an event on the game thread; it releases the wait loop so run
     * restarts the game instead of drawing a frame.
     */
    private boolean generateNewGame;
    private boolean drawMenu;
    /**
     * Becomes true once key or controller navigation moves the highlight; afterwards, rebuilt
     * menus start with their first item highlighted.
     */
    private boolean firstItemSelected;
    private boolean showHints;
    /**
     * Builds the layout and HUD at the initial size, publishes the layout through InstanceHolder
     * (draw reads it back for the info offset), creates the state controller with this thread, and
     * fills the main menu. Gesture thresholds are scaled by screen density. All of this happens
     * before start, so the game thread finds them ready.
     */
    public GameUiController(SurfaceHolder sh, AirAttackActivity activity,
            AdScheduler gameControl, int width, int height, PauseMenuController callback) {
        if (Logger.debugLogging) {
            Log.i("StudioLog", "GameCreated: GameUiController size: " + new ScreenSize(width, height));
        }
        if (Logger.debugLogging) {
            Log.i("StudioLog", "GameCreated: DisplayMetricsManager: " + DisplayMetricsManager.describe());
        }

        this.surfaceHolder = sh;
        this.callback = callback;
        this.activity = activity;
        this.gameControl = gameControl;

        TouchGestures.setThresholds(activity.getResources().getDisplayMetrics().density);
        this.screenLayout = new Renderer(width, height, activity);
        this.renderer = new GameHud(height, activity);
        InstanceHolder.setInstance(screenLayout);
        this.stateController = new GameStateController(this, activity);

        this.drawMenu = true;
        this.firstItemSelected = false;

        buildMainMenu();

        setName("AirAttack-GameThread-GameUiController");
    }

    /** Store incoming resize; applied on the game thread. */
    public synchronized void setPendingSize(int width, int height) {
        // Only records the size; the layout objects are replaced at the top of the next loop pass
        // in run, between frames.
        this.pendingSize = new ScreenSize(width, height);
    }

    /** Applies a pending resize, if any. */
    public synchronized void applyPendingSize() {
        if (this.pendingSize != null) {
            // Both layout objects are rebuilt from the stored size, and clearing pendingSize
            // afterwards applies each resize once.
            this.screenLayout = new Renderer(pendingSize.width, pendingSize.height, activity);
            this.renderer = new GameHud(pendingSize.height, activity);
            stateController.resetIfWelcome();
            this.pendingSize = null;
        }
    }

    public synchronized void setGameControl(AdScheduler newGameControl) {
        this.gameControl = newGameControl;
    }

    public synchronized void setListener(HelpOverlay handler) {
        this.listener = handler;
    }

    /**
     * Blocks the caller until the game thread is parked in run's wait loop, so no canvas is locked
     * after this returns. Each pass pauses the game so the loop condition keeps the thread
     * waiting, calls notifyAll so a running thread reaches its wait, and then waits itself. The
     * game thread sets waiting and calls notifyAll before its own wait, which wakes this caller.
     * Interrupts are ignored and the condition is rechecked.
     */
    public synchronized void awaitSurfaceDestroyed() {
        try {
            if (Logger.debugOverlay) Log.d(this.getClass().getName(), "markSurfaceHolderDestroyed");
            // We need to notify the game thread. It should run to the next wait call and only
            // wait until the surface is recreated. It might assume that the surface holder exists
            // after it gets notification and continue setup until it calls wait.
            surfaceReady = false;
            while (!waiting) {
                pauseGame();
                if (Logger.debugOverlay) Log.d(this.getClass().getName(), "markSurfaceHolderDestroyed: Waiting");
                try {
                    notifyAll();
                    wait();
                }
                catch (InterruptedException e) {}
            }
            if (Logger.debugOverlay) Log.d(this.getClass().getName(), "markSurfaceHolderDestroyed: Finished (surfaceHolderDestroyed: " + surfaceReady + ", paused: " + paused + ", isWaiting:" + waiting + ")");
        }
        finally {
            if (Logger.debugOverlay) Log.d(this.getClass().getName(), "markSurfaceHolderDestroyed: reached finally");
        }
    }

    /**
     * Sets the flag before waking the thread, so the wait loop sees the surface on its recheck.
     */
    public synchronized void onSurfaceCreated() {
        this.surfaceReady = true;
        notifyAll();
    }

    @Override
    public void run() {
        // Marks this thread as the surface thread; handleEvent later checks that it runs here.
        ThreadChecks.markSurfaceThread();
        gameControl.postStd();
        if (Logger.debugOverlay) Log.d(this.getClass().getName(), "AirAttackThread.run");
        long t = 0;
        // Show the expired-version dialog if this version code is outdated.
        checkScreenSize();
        // Ends only after shutdown clears running.
        while (running) {
             synchronized (this) {
                // The resize is applied under the lock, before any drawing in this pass.
                applyPendingSize();
                // Waits while there is no callback, no surface or no focus, or while paused with
                // no pause frame owed. For example, pausing mid-game sets both paused and
                // doDisplayPauseMessage, so one frame still runs; draw then clears the flag and
                // the next pass waits here.
                while ((callback == null)
                        || !surfaceReady
                        || !hasFocus
                        || (paused && !doDisplayPauseMessage)) {
                    // Either shutdown or pending background generation releases the loop even
                    // though the wait conditions still hold.
                    if (!running) break;
                    if (generateNewGame) break;
                    if (Logger.debugOverlay) Log.d(this.getClass().getName(), "run: Waiting (surfaceHolderDestroyed: " + surfaceReady + ", paused: " + paused + ", hasFocus:" + hasFocus + ", doDisplayPauseMessage: " + doDisplayPauseMessage + ")");
                    if (Logger.yieldChecks) t = TimingTracker.now();
                    try {
                        // waiting is set before notifyAll so that awaitSurfaceDestroyed, which
                        // spins on it, sees the thread as parked.
                        waiting = true;
                        notifyAll();
                        wait();
                        waiting = false;
                    }
                    catch (InterruptedException e) {}
                    if (Logger.yieldChecks) t = TimingTracker.record(t, "paused", 1000);

                    // Clear input queued while paused.
                    if (stateController.isPlaying()) {
                        touchHandler.clear();
                        hoverHandler.clear();
                        keyHandler.clear();
                    }
                    // Each wake repaints the current screen when a surface exists, for example
                    // after the surface is recreated while paused.
                    if (surfaceReady) {
                        draw(stateController.getGame());
                    }
                    // Events are handled on every wake while still blocked; DoGoToGameover calls
                    // resumeGame, which can release the loop.
                    processPendingEvents();
                }
                // Events are also drained once per loop pass.
                processPendingEvents();
            }
            // A pass that regenerated the game skips the frame update entirely.
            if (!finishBackgroundGeneration()) {
                frameTimer = AdViewManager.getInstance().scaleState(1.0f);
                if (Logger.yieldChecks) t = TimingTracker.now();
                updateFrame();
                if (Logger.yieldChecks) t = TimingTracker.record(t, "frame", 1000);
                // Runs after every frame until the message-of-the-day check has completed once.
                handleMessageOfTheDay();
            }
        }
        if (Logger.yieldChecks) {
            TimingTracker.printReport();
        }

        // When the loop ends, the whole process exits.
        System.exit(0);
    }

    /**
     * Acts only outside gameplay and only after the online properties have loaded. It then marks
     * the check done whatever the result. For example, with a stored number of 4, an online 5
     * shows the message and stores 5, while an online 4 does nothing. An online -1 stores -1, so
     * any later number of 0 or more counts as new.
     */
    public void handleMessageOfTheDay() {
        if (!messageOfTheDayShown && !stateController.isPlaying()) {
            if (OnlineProperties.getInstance().isFinishedLoading()) {
                if (Logger.debugOverlay) Log.d(this.getClass().getSimpleName(), "handleMessageOfTheDay, message=" + OnlineProperties.getInstance().getMessage() + ", messageNumber=" + OnlineProperties.getInstance().getMessageNumber() + ", lastMessageOfTheDay= " + Preferences.getMessageOfDayNumber(activity));
                int messageNumber = OnlineProperties.getInstance().getMessageNumber();
                if (messageNumber > Preferences.getMessageOfDayNumber(activity)) {
                    showMessageOfTheDay();
                    Preferences.setMessageOfDayNumber(activity, messageNumber);
                }
                else if (messageNumber == -1) {
                    Preferences.setMessageOfDayNumber(activity, -1);
                }
                messageOfTheDayShown = true;
            }
        }
    }

    public void showMessageOfTheDay() {
        if (Logger.debugOverlay) Log.d(this.getClass().getSimpleName(), "showMessageOfTheDay, message=" + OnlineProperties.getInstance().getMessage());
        OnlineProperties onlineProperties = OnlineProperties.getInstance();
        if (onlineProperties != null && onlineProperties.getMessage() != null) {
            MessageOfTheDayDialog.show(activity, onlineProperties.getMessage());
        }
    }

    /**
     * Compares the base version code with both online limits. For example, with a warning limit of
     * 40, a hard limit of 30 and a version of 35, the dialog is shown because 35 ≤ 40.
     */
    private void checkScreenSize() {
        OnlineProperties onlineProperties = OnlineProperties.getInstance();
        int codeRed = onlineProperties.getExpiredVersionCode();
        int codeYellow = onlineProperties.getExpiredVersionCodeWarning();
        int versionCode = DeviceInfo.getInstance().baseVersionCode;
        if (versionCode <= codeYellow || versionCode <= codeRed) {
            ExpiredDialog.showExpiredDialog();
        }
    }

    /**
     * Pauses the game.
     */
    public synchronized void pauseGame() {
        if (Logger.debugOverlay) Log.w(this.getClass().getName(), "pausing game");
        if (stateController != null && stateController.isPlaying()) {
            this.doDisplayPauseMessage = true;
        }
        this.paused = true;
        MusicManager.getInstance().pauseMusic();
    }

    /**
     * Resumes the game
     */
    public synchronized void resumeGame() {
        if (Logger.debugOverlay) Log.w(this.getClass().getName(), "resuming game");
        this.paused  = false;
        this.notifyAll();
        if (hasFocus) {
            MusicManager.getInstance().resumeMusic();
        }
        if (isInGame()) {
            if (hasPlayerSlot()) {
                gameControl.postInG();
            }
            else {
                gameControl.postCallbackA();
            }
        }
    }

    /**
     * Auto-resumes only outside gameplay, so a game in progress stays paused here; the menu is set
     * to be drawn either way.
     */
    public synchronized void resumeFromActivity() {
        if (Logger.debugOverlay) Log.w(this.getClass().getName(), "resumeFromActivity");
        if (stateController != null && !stateController.isPlaying()) {
            resumeGame();
        }
        this.drawMenu = true;
    }

    /**
     * No notify is needed; the loop sees hasFocus false on its next pass and waits.
     */
    public synchronized void onFocusLost() {
        if (Logger.debugOverlay) Log.w(this.getClass().getName(), "focus lost");
        hasFocus = false;
    }

    /**
     * Music resumes only if the game isn't paused, so regaining focus doesn't unmute a paused
     * game.
     */
    public synchronized void onFocusGained() {
        if (Logger.debugOverlay) Log.w(this.getClass().getName(), "focus gained");
        hasFocus = true;
        this.notifyAll();
        if (!paused) {
            MusicManager.getInstance().resumeMusic();
        }
        gameControl.postCallbackB();
    }

    /**
     * Input is dispatched before the tick, so this frame's physics sees it; UI update and frame
     * pacing follow, in that order.
     */
    public void updateFrame() {
        long t = Logger.yieldChecks ? TimingTracker.now() : 0;

        updateMenus();

        if (Logger.yieldChecks) t = TimingTracker.record(t, "top - ui events", 500);
        stateController.tick();
        if (Logger.yieldChecks) t = TimingTracker.record(t, "top - physics", 510);
        stateController.updateUi();
        if (Logger.yieldChecks) t = TimingTracker.record(t, "top - draw frame", 520);
        stateController.waitForNextFrame();
        if (Logger.yieldChecks) t = TimingTracker.record(t, "top - dosleep", 530);
    }

	/**
	 * Queued rather than run directly, so the work happens on the game thread under the lock.
	 */
	public void goToGameover() {
        postEvent(ThreadEvent.DoGoToGameover);
    }

	public void returnFromInterstitial() {
        postEvent(ThreadEvent.ReturnFromInterstitial);
    }

	/**
	 * Appends under the monitor so the list can't change while processPendingEvents iterates it.
	 */
	private void postEvent(ThreadEvent event) {
        long t = Logger.yieldChecks ? TimingTracker.now() : 0;
        synchronized (this) {
            if (Logger.yieldChecks) t = TimingTracker.record(t, "waiting for synchronized block", -1);
            pendingEvents.add(event);
        }
    }

    /**
     * Waits 500 ms, then restarts the game and reports true so run skips this pass's frame.
     */
    private boolean finishBackgroundGeneration() {
        if (generateNewGame) {
            try {
                Thread.sleep(500);
            }
            catch (InterruptedException e) {}
            stateController.restartGame();
            generateNewGame = false;
            return true;
        }
        return false;
    }

    /**
     * Callers hold the monitor, so no other thread appends during iteration; the list is then
     * emptied, so each queued event is handled once.
     */
    private void processPendingEvents() {
        for (int i = 0; i < pendingEvents.size(); i++) {
            handleEvent(pendingEvents.get(i));
        }
        pendingEvents.clear();
    }

    private void handleEvent(ThreadEvent event) {
        ThreadChecks.checkSurfaceThread();
        switch (event) {
        case DoGoToGameover:
            // Switches to free-trial mode, then resumes so the paused wait loop can release.
            stateController.setFreeTrialMode();
            resumeGame();
            break;
        case ReturnFromInterstitial:
            onInterstitialReturned();
            break;
        case GenerateNewGameInBackgroundDuringInterstitial:
            generateNewGame = true;  // generate new game so it is fully loaded when we get back
            break;
        default:
            break;
        }
    }

    /**
     * Always reports the event as consumed.
     */
    public boolean dispatchGenericMotion(MotionEvent event) {
        synchronized (this) {
            genericMotionHandler.post(event);
        }
        return true;
    }

	public boolean isInGame() {
        synchronized (this) {
            return stateController.isPlaying();
        }
    }

    /**
     * MENU is never consumed. BACK and controller B pass through to the system during PLAYING.
     * Every other key, including BACK on a menu, is queued and consumed.
     */
    public synchronized boolean handleKeyEvent(KeyEvent event) {
        boolean result = false;
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return result;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B) {
            if (stateController.getState() == GameStateController.State.PLAYING) {
                return result;
            }
        }
        keyHandler.post(event);
        result = true;
        return result;
    }

	/**
	 * A touch on a paused non-game screen resumes the thread before being queued; during gameplay
	 * the pause stays until resumed elsewhere.
	 */
	public boolean handleTouchEvent(MotionEvent event) {
        synchronized (this) {
            if (paused && !stateController.isPlaying()) {
                resumeGame();
            }
            touchHandler.post(event);
        }
        return true;
    }

	/**
	 * Mirrors handleTouchEvent for hover and joypad motion.
	 */
	public boolean handleHoverEvent(MotionEvent event) {
        synchronized (this) {
            if (paused && !stateController.isPlaying()) {
                resumeGame();
            }
            hoverHandler.onMotion(event);
        }
        return true;
    }

	/**
	 * Generic motion always goes to the game first. Other input is routed by state: during play
	 * every queue drives the game, on game over keys drive the game and touches drive the
	 * game-over buttons, and on the welcome screen every queue drives the menu items.
	 */
	public void updateMenus() {
        long t = Logger.yieldChecks ? TimingTracker.now() : 0;
        if (Logger.yieldChecks) t = TimingTracker.record(t, "waiting for synchronized block", -1);
        genericMotionHandler.dispatchGame(stateController, this);
        switch (stateController.getState()) {
        case PLAYING:
            keyHandler.dispatchGame(stateController, this);
            touchHandler.dispatchGame(stateController, this);
            hoverHandler.dispatchGame(stateController, this);
            if (overlay != null) {
                overlay.applyTilt(stateController, this);
            }
            break;
        case PLAYING_WAVE_READY:
            throw new RuntimeException();
        case GAMEOVER:
            keyHandler.dispatchGame(stateController, this);
            touchHandler.dispatchUi(gameoverItems, this);
            break;
        case WELCOME:
            keyHandler.dispatchUi(menuItems, this);
            touchHandler.dispatchUi(menuItems, this);
            hoverHandler.dispatchUi(menuItems, this);
            break;
        default:
            throw new RuntimeException();
        }
    }

    /**
     * The disabled flag marks the highlight. The first flagged item is cleared and its neighbour
     * flagged, wrapping at both ends: true moves by +1, false by -1. For example, with 5 items and
     * the highlight on index 4, moving forward gives 0. If nothing was flagged, the loop finishes
     * with i equal to the size and item 0 is flagged.
     */
    public void moveMenuSelection(boolean flipDirection) {
        firstItemSelected = true;
        int dir = flipDirection ? 1 : -1;
        int i;
        for (i = 0; i < menuItems.size(); i++) {
            PanelButton item = menuItems.get(i);
            if (item.isDisabled()) {
                item.setDisabled(false);
                int newpos = i + dir;
                if (newpos == menuItems.size()) newpos = 0;
                if (newpos == -1) newpos = menuItems.size() -1;
                menuItems.get(newpos).setDisabled(true);
                break;
            }
        }
        if (i == menuItems.size()) {
            menuItems.get(0).setDisabled(true);
        }
    }

	/**
	 * Clears running, then resumes and notifies, so a parked game thread wakes, leaves the loop
	 * and reaches the process exit in run.
	 */
	public synchronized void shutdown() {
        MusicManager.getInstance().pauseMusic();
        running = false;
        resumeGame(); // make sure thread is not paused
        notifyAll();
    }

    private boolean isFirstItemSelected() {
        return firstItemSelected;
    }

    /**
     * Static accessors let the menu buttons read and set private state; each setter returns the
     * value it stored.
     */
    public static boolean getFirstItemSelected(GameUiController ui) {
        return ui.isFirstItemSelected();
    }

    public static AdScheduler getGameControl(GameUiController ui) {
        return ui.gameControl;
    }

    public static void showDifficultyMenu(GameUiController ui) {
        ui.buildDifficultyMenu();
    }

    public static boolean setDrawMenu(GameUiController ui, boolean drawMenu) {
        return ui.drawMenu = drawMenu;
    }

    public static AirAttackActivity getActivity(GameUiController ui) {
        return ui.activity;
    }

    public static PauseMenuController getCallback(GameUiController ui) {
        return ui.callback;
    }

    public static HelpOverlay getListener(GameUiController ui) {
        return ui.listener;
    }

    /**
     * Runs beginMultiplayerJoin, which sets the join flag and recomputes adWaves.
     */
    public static void startMultiplayer(GameUiController ui) {
        ui.beginMultiplayerJoin();
    }

    public static boolean setShowHints(GameUiController ui, boolean showHints) {
        return ui.showHints = showHints;
    }

    /**
     * The buy button appears only in free-trial mode and the settings button only with a
     * touchscreen. The first item is pre-highlighted if key navigation was used earlier, and the
     * row is then laid out.
     */
    public void buildMainMenu() {
        menuItems.clear();
        menuItems.add(new HelpPagesButton(this, 22, "Play"));
        menuItems.add(new InterstitialButton(this, 24, "Highscores"));
        menuItems.add(new ControlsHelpButton(this, 19, "Help"));
        if (Game.freeTrial) {
            menuItems.add(new BuyGameButton(this, 23, "Buy the Game"));
        }
        if (DeviceUtils.hasTouchscreen(activity)) {
            menuItems.add(new OptionsButton(this, 25, "Settings"));
        }
        menuItems.add(new ResumeGameButton(this, 3, "Submit Highest Score and Exit"));
        if (firstItemSelected) {
            menuItems.get(0).setDisabled(true);
        }

        layoutMenuItems();
    }

    /**
     * Replaces the main menu with five fixed choices, applying the same pre-highlight rule and
     * layout.
     */
    private void buildDifficultyMenu() {
        menuItems.clear();
        menuItems.add(new RestartLevelButton(this, 21, "Classic Game"));
        menuItems.add(new StartGameButton(this, 17, "Easy Game"));
        menuItems.add(new ContinueGameButton(this, 18, "Hard Game"));
        menuItems.add(new NewGameButton(this, 5, "Generate New Terrain"));
        menuItems.add(new MainMenuButton(this, 20, "Back"));
        if (firstItemSelected) {
            menuItems.get(0).setDisabled(true);
        }

        layoutMenuItems();
    }

    /**
     * Anchors the row at horizontal centre, with a bottom margin of the value from
     * AdScheduler.getPlayerCount(). Without a touchscreen, 7% of the height is added; a 1000 px
     * tall screen gets an extra 70 px.
     */
    private void layoutMenuItems() {
        int buttonY = AdScheduler.getPlayerCount();
        int buttonXOffset;
        // Leave extra room at the bottom on devices without a touchscreen
        if (!DeviceUtils.hasTouchscreen(activity)) {
            buttonXOffset = (int) (screenLayout.getHeight3() * 0.07f);
        }
        else {
            buttonXOffset = 0;
        }
        layoutItems(
                menuItems,
                screenLayout.getWidth3() / 2,
                screenLayout.getHeight3() - buttonY - buttonXOffset
        );
    }

    /**
     * Places a single centred row, sizing the span from the first item and spacing items by 6 dp.
     * For example, at density 2 with 3 buttons 200 wide and cx 640: the gap is 12, the total width
     * is 624, and x values are 328, 540 and 752. The row's top is cy minus item height minus 12.
     * An empty list is left untouched.
     */
    private void layoutItems(ArrayList<PanelButton> list, int cx, int cy) {
        int numButtons = list.size();
        if (numButtons > 0) {
            int gapX = (int)(DisplayMetricsManager.getDensity() * 6f);
            int gapY = (int)(DisplayMetricsManager.getDensity() * 6f);
            int itemHeight = list.get(0).height;
            int itemWidth = list.get(0).width;
            int y = cy - itemHeight - gapY;
            int x = cx - (itemWidth * numButtons + (numButtons - 1) * gapX) / 2;
            for (int i = 0; i < numButtons; i++) {
                PanelButton b = list.get(i);
                b.setPosition(x, y);
                x += b.width + gapX;
            }
        }
    }

    /**
     * Always posts the standard state and hides hints; the main menu is rebuilt only when done is
     * true.
     */
    public void resetMenu(boolean done) {
        gameControl.postStd();
        this.showHints = false;
        if (done) {
            buildMainMenu();
        }
    }

    /**
     * Increments the games-played counter through reportScore, then asks the activity to show
     * message what.
     */
    public void startGame(int status, int stage, int what, Difficulty difficulty) {
        reportScore();
        activity.showMessage(what);
    }

    public void requestResume() {
        resumeGame();
    }

    /**
     * Applies one flag to both music and sound effects, skipping any manager that has no instance.
     */
    public void setMusicEnabled(boolean enabled) {
        if (MusicManager.getInstance() != null) {
            MusicManager.getInstance().setEnabled(enabled);
        }
        if (SoundManager.getInstance() != null) {
            SoundManager.getInstance().setEnabled(enabled);
        }
    }

    /**
     * The canvas is locked under the monitor and only while surfaceReady, the same flag
     * awaitSurfaceDestroyed clears under that monitor. Drawing then happens outside the lock, and
     * unlockCanvasAndPost runs in finally, so the canvas is released even if drawing throws.
     */
    public void draw(Game game) {
        long t = Logger.yieldChecks ? TimingTracker.now() : 0;
        Canvas c = null;
        synchronized (this) {
            if (surfaceReady) {
                c = surfaceHolder.lockCanvas();
            }
            else {
                Log.d(getClass().getName(), "Skipping lockCanvas because surfaceHolderReady is false");
            }
        }
        if (c != null) {
            if (Logger.yieldChecks) t = TimingTracker.record(t, "draw - locked canvas", 109);
            try {
                game.draw(c);
                if (Logger.yieldChecks) t = TimingTracker.now();
                switch (stateController.getState()) {
                case PLAYING:
                    renderer.drawLives(c, game);
                    // Drawing a paused PLAYING frame pays off the owed pause frame, letting run's
                    // loop wait again.
                    if (paused) {
                        doDisplayPauseMessage = false;
                    }
                    break;
                case PLAYING_WAVE_READY:
                    renderer.drawLives(c, game);
                    if (paused) {
                        doDisplayPauseMessage = false;
                    }
                    break;
                case GAMEOVER:
                    layoutMenuItems();
                    break;
                case WELCOME:
                    renderer.drawBackdrop(c);
                    if (drawMenu) {
                        renderer.drawButtons(c, menuItems, showHints);
                    }
                    // The layout is recomputed after drawing, so the buttons drawn above use
                    // positions from the previous frame, and resizes reach the menu one frame
                    // later.
                    layoutMenuItems();
                    break;
                default:
                    throw new RuntimeException();
                }
                if (Logger.warnOnly) {
                    renderer.drawScore(c);
                }
                // showInfoMessage sets a 5 second deadline. If the deadline is 0, the first frame
                // starts a 10 second one. The message clears on the first frame drawn after its
                // deadline.
                if (infoMessage != null) {
                    int offset;
                    if (!DeviceUtils.hasTouchscreen(activity)) {
                        // Uses the layout published in InstanceHolder to lift the text by 7% of
                        // the height on devices without a touchscreen.
                        offset = (int) (InstanceHolder.getInstance().getHeight3() * 0.07f);
                    }
                    else {
                        offset = 0;
                    }
                    Renderer.drawCenteredText(c, infoMessage, 12, c.getHeight() - 3 - offset, c.getWidth() / 2);
                    if (infoExpiry <= 0) {
                        infoExpiry = System.currentTimeMillis() + 10000;
                    }
                    else if (infoExpiry < System.currentTimeMillis()) {
                        infoMessage = null;
                        infoExpiry = 0;
                    }
                }
                if (Logger.yieldChecks) t = TimingTracker.record(t, "draw - infoscreens", 108);

            }
            finally {
                if (Logger.yieldChecks) t = TimingTracker.now();
                surfaceHolder.unlockCanvasAndPost(c);
                if (Logger.yieldChecks) t = TimingTracker.record(t, "draw - unlocked canvas", 110);
            }
        }
    }

	/**
	 * Adds one to the stored games-played counter that computeAdWaves reads.
	 */
	private void reportScore() {
        CloudSettingsProvider.getInstance().add(GameActivity.gamesPlayedPref, MaskedInt.ONE);
    }

    /**
     * Posts postInG only when adWaves is positive on a touchscreen activity, otherwise
     * postCallbackA. Devices without a touchscreen also get a join prompt.
     */
    private void beginMultiplayerJoin() {
        joinRequested = true;
        adWaves = computeAdWaves();
        if (adWaves > 0 && activity.hasTouchscreen) {
            gameControl.postInG();
        }
        else {
            gameControl.postCallbackA();
        }
        if (!DeviceChecks.hasTouchscreen(activity)) {
            showInfoMessage("Multiplayer: Press any key on additional controller to join");
        }
    }

    /**
     * With adWaves 2: a count of 2 posts callback A, 1 posts callback B, and 3 posts nothing.
     */
    public void onPlayerCountChanged(int numberOfPlayers) {
        if (numberOfPlayers == adWaves) {
            gameControl.postCallbackA();
        }
        else if (numberOfPlayers < adWaves) {
            gameControl.postCallbackB();
        }
    }

    /**
     * False outside gameplay and from the wave numbered adWaves onward; always false when adWaves
     * is 0.
     */
    public boolean hasPlayerSlot() {
        return isInGame() && stateController.getGame().getCollisionManager().getWaveNumber() < adWaves;
    }

    /**
     * Below the request threshold nothing is stored; otherwise setMax records the count in the
     * skill setting.
     */
    public void recordGamesPlayed(int numberOfGamesPlayed) {
        if (numberOfGamesPlayed >= AdOnlineDefaults.getInterstitialRequests()) {
            CloudSettings dc = CloudSettingsProvider.getInstance();
            dc.setMax(AirAttackApplication.playerSkillPref, new MaskedInt(numberOfGamesPlayed));
        }
    }

    /**
     * Returns 0 unless a player slot is open, otherwise the scaled value from this frame's
     * frameTimer.
     */
    public int getTimeRemaining() {
        return hasPlayerSlot()
                ? (int) frameTimer.getMaxHeightScaled()
                : 0;
    }

    /**
     * Derives how many early waves get ad handling. For example, with a minimum of 10 games from
     * AdOnlineDefaults and 21 played, the result is (21 - 10) / 4 + 1 = 3, then min(8, 3) = 3 with
     * the default cap. With 9 played it returns 0, and with 50 played it returns 11 capped to 8.
     */
    private int computeAdWaves() {
        int numberOfGamesPlayed = CloudSettingsProvider.getInstance().get(GameActivity.gamesPlayedPref).getValue();
        int minimumWaving = AdOnlineDefaults.getInterstitialCount();
        int allowAdsVersionCode = OnlineProperties.getInstance().getInt("iareqMav", 0);
        boolean belowRequestThreshold = AdOnlineDefaults.getInterstitialRequests() > CloudSettingsProvider.getInstance().get(AirAttackApplication.playerSkillPref).getValue();
        // Ads are skipped only when below the request threshold and this version is not newer than the online limit
        boolean allowAds = !(belowRequestThreshold && allowAdsVersionCode <= DeviceInfo.getInstance().baseVersionCode);
        // Zero when too few games have been played, ads aren't allowed, or ads are disabled by
        // flag.
        if (numberOfGamesPlayed < minimumWaving || !allowAds || AdFlags.adsDisabled) {
            return 0; // After n games
        }
        // The online "wavesCount" value caps the result, defaulting to 8.
        int latestWaveToRemoveAds = OnlineProperties.getInstance().getInt("wavesCount", 8);
        if (Logger.debugLogging) Log.i("AirAttack", "latestWaveToRemoveAds = " + latestWaveToRemoveAds);
        int adWaves = Math.min(latestWaveToRemoveAds, (numberOfGamesPlayed - minimumWaving) / 4 + 1);
        if (Logger.debugLogging) Log.i("AirAttack", "adWaves = " + adWaves + " (numberOfGamesPlayed=" + numberOfGamesPlayed + ")");
        return adWaves;
    }

    /**
     * Replaces any message currently shown and restarts the timer.
     */
    public void showInfoMessage(String infoMessage) {
        this.infoMessage = infoMessage;
        infoExpiry = System.currentTimeMillis() + 5000;
    }

	public void requestInterstitial() {
        showInterstitial();
    }

    /**
     * Returns to the welcome state under the current free-trial flag, then requests the state
     * controller's shutdown, in that order.
     */
    public void onInterstitialReturned() {
        stateController.returnToWelcome(Game.freeTrial);
        stateController.requestShutdown();
    }

	/**
	 * Wakes the game thread so the wait loop rechecks its conditions.
	 */
	public synchronized void wakeUp() {
        notifyAll();
    }

	public int getScreenWidth() {
        return screenLayout.getWidth3();
    }

	public int getScreenHeight() {
        return screenLayout.getHeight3();
    }

    public void clearInputHandlers() {
        keyHandler.clear();
        touchHandler.clear();
        hoverHandler.clear();
    }

    /**
     * Frees the controller id in the wave spawner only when a game and spawner exist.
     */
    public void onControllerDisconnected(int deviceId) {
        showInfoMessage("Controller " + deviceId + " disconnected");
        if (stateController != null && stateController.game != null &&
            stateController.game.waveSpawner != null) {
            stateController.game.waveSpawner.releaseId(deviceId);
        }
    }

    public void onControllerConnected(int deviceId) {
        showInfoMessage("Controller " + deviceId + " connected");
    }

    public boolean isJoinRequested() {
        return joinRequested;
    }

    public void clearJoinRequest() {
        joinRequested = false;
    }

	/**
	 * When the ad holder is active, the UI thread queues background generation, so the game thread
	 * restarts the game while the interstitial shows, and then calls the callback to show it.
	 * Otherwise the game restarts at once and the return handling runs inline.
	 */
	private void showInterstitial() {
        if (GlobalAdHolder.isActive()) {
            activity.runOnUiThread(() -> {
                postEvent(ThreadEvent.GenerateNewGameInBackgroundDuringInterstitial);
                callback.showInterstitial(false);
            });
        }
        else {
            // just restart game
            stateController.restartGame();
            handleEvent(ThreadEvent.ReturnFromInterstitial);
        }
    }
}
