/*
 * Runs the menu, play and game-over states on top of one Game and keeps a second Game loading in
 * the background for the next round. tick picks the per-state step and sets the next frame
 * deadline, which waitForNextFrame then sleeps toward. The start methods set difficulty on the
 * current Game and switch to PLAYING, and endGame moves to GAMEOVER once no player plane has been
 * left for a while. startNewGame swaps in the preloaded Game when one is ready, otherwise builds
 * one on the calling thread, then starts the next preload.
 */
package dk.lantevik.airattack.game;

import crypto.Analytics;
import crypto.FrameTimer;
import crypto.GameCreateTask;
import crypto.HighScores;
import crypto.LowMemoryState;
import crypto.Logger;
import crypto.MusicManager;
import crypto.RateTheGameDialog;
import crypto.Renderer;
import crypto.SoundManager;
import crypto.TimingTracker;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.ui.GameUiController;

public class GameStateController {
	public enum State {
		WELCOME, PLAYING, PLAYING_WAVE_READY, GAMEOVER
	}

	public Game game = null;
	private long nextFrameTime = 0;
	private Game.Difficulty difficulty = Game.Difficulty.Easy;
	private final GameUiController uiController;
	/**
	 * Truncated to an int; it is also the step length and tile size in dropBombsAlongLine.
	 */
	private final int frameStep = (int) (Renderer.getScale() * 4);
	/**
	 * Shared by the wave delay and the game-over delay in tickPlaying, so ticks counted for one
	 * also count toward the other.
	 */
	private int idleFrames;
	private final AirAttackActivity activity;
	private State state = State.WELCOME;
	private GameCreateTask pendingLoader;
	/**
	 * volatile so a request set on another thread is seen by tickGameOver, which clears it after
	 * showing the rating dialog once.
	 */
	private volatile boolean exitRequested = false;

	public GameStateController(GameUiController controller, AirAttackActivity activity) {
		this.uiController = controller;
		this.activity = activity;
		// The constructor already builds a Game, so game is set before the first tick.
		startNewGame();
	}

	public static GameUiController getUiController(GameStateController controller) {
		return controller.uiController;
	}

	private void startBackgroundLoad() {
		pendingLoader = new GameCreateTask(this, uiController.getScreenWidth(), uiController.getScreenHeight(), activity);
		pendingLoader.executeOnComputation(activity, new Void[0]);
	}

	public State getState() {
		return state;
	}

	public boolean isPlaying() {
		return getState() == State.PLAYING || getState() == State.PLAYING_WAVE_READY;
	}

	private void startNewGame() {
		if (Logger.crashlyticsGate) {
			Logger.info("Northbeam", "Generating new game");
		}
		// The field is cleared before System.gc, so this controller no longer holds the old Game
		// while the new one is built.
		if (game != null) {
			game.updateTerrain();
		}
		game = null;
		System.gc();
		if (pendingLoader != null) {
			// A failed load is not retried: the loader is dropped in finally and a Game is built
			// on this thread instead.
			try {
				game = pendingLoader.getResult();
			} catch (Exception e) {
				game = null;
			} finally {
				pendingLoader = null;
			}
		}
		if (game == null) {
			game = new Game(uiController.getScreenWidth(), uiController.getScreenHeight(), activity, uiController);
		}
		// No preload starts while LowMemoryState reports recent low memory, so the next
		// startNewGame then builds its Game synchronously.
		if (!LowMemoryState.isRecentLowMemory(2592000)) {
			startBackgroundLoad();
		}
	}

	public void restartIfWelcome() {
		if (getState() == State.WELCOME) {
			startNewGame();
		}
	}

	public void tick() {
		switch (getState()) {
			case WELCOME:
				scheduleWelcomeTick();
				break;
			case PLAYING:
			case PLAYING_WAVE_READY:
				tickPlaying();
				break;
			case GAMEOVER:
				tickGameOver();
				break;
			default:
				throw new IllegalStateException();
		}
	}

	public void updateUi() {
		uiController.draw(getGame());
	}

	public void waitForNextFrame() {
		long currentTime = System.nanoTime();
		if (nextFrameTime > currentTime) {
			// Remaining time is truncated to whole milliseconds, e.g. 25,500,000 ns left sleeps 25
			// ms; an interrupt only cuts the sleep short.
			long delta = (nextFrameTime - currentTime) / 1000000;
			long start2 = 0;
			if (Logger.yieldChecks) start2 = TimingTracker.now();
			try {
				Thread.sleep(delta);
			} catch (InterruptedException e) {
			}
			if (Logger.yieldChecks) TimingTracker.record(start2, "inner - dosleep", 13);
			game.particleSystem.setDisabled(false);
		} else {
			// Particles are switched off whenever the deadline has already passed and back on once
			// there is time to sleep.
			game.particleSystem.setDisabled(true);
			if (Logger.warnOnly) uiController.showInfoMessage("Lag: " + (currentTime - nextFrameTime) / 1000000);
		}
		if (Logger.warnOnly && isPlaying()) {
			FrameTimer.recordFrame(System.nanoTime());
		}
	}

	private void setNextFrameTime(long nextFrameTime) {
		this.nextFrameTime = nextFrameTime;
	}

	public void resetIfWelcome() {
		// Dropping the loader first forces startNewGame to build the Game synchronously.
		pendingLoader = null;
		if (getState() == State.WELCOME) {
			startNewGame();
		}
	}

	public void restartGame() {
		startNewGame();
	}

	public void restartWithMode(boolean playMusic) {
		startNewGame();
		// playMusic only reaches resetMenu; returnToWelcome plays the title song either way.
		returnToWelcome(playMusic);
	}

	public void returnToWelcome(boolean playMusic) {
		setState(State.WELCOME);
		MusicManager.getInstance().playTitleSong();
		uiController.resetMenu(playMusic);
	}

	private void scheduleWelcomeTick() {
		long currentTime = System.nanoTime();
		// Menu and game-over ticks ask for 100 ms between frames.
		setNextFrameTime(currentTime + 100000000);
	}

	private void endGame() {
		MusicManager.getInstance().playGameOverSong();
		uiController.startGame(game.getKilledAircraftCount(), game.getCollisionManager().getWaveNumber() - 1, game.getWaveNumber(), game.getDifficulty());
		// recordGamesPlayed gets the unadjusted wave number, while startGame above gets it minus
		// one.
		uiController.recordGamesPlayed(game.getCollisionManager().getWaveNumber());
		setState(State.GAMEOVER);
		uiController.clearJoinRequest();
		SoundManager.getInstance().reload();
	}

	public void requestShutdown() {
		exitRequested = true;
	}

	private void tickGameOver() {
		long currentTime = System.nanoTime();
		setNextFrameTime(currentTime + 100000000);
		if (exitRequested) {
			RateTheGameDialog.showIfDue();
			exitRequested = false;
		}
	}

	private void startGame() {
		// The Game's difficulty must already be set by setEasy, setHard or setBottomless, because
		// toString is called on it.
		Analytics.sendEventTo("air_attack", "game_starting", getGame().getDifficulty().toString(), 1, activity);
		// Creates the PlayerSlots that Game.onWaveComplete needs.
		getGame().initWaveSpawner();
		uiController.requestResume();
		MusicManager.getInstance().stopMusic();
		setState(State.PLAYING);
		game.getCollisionManager().update();
		if (Logger.warnOnly) {
			FrameTimer.reset();
		}
		// Any preload is used up here: a finished one gets updateTerrain and the task is cancelled
		// either way, so the next startNewGame builds its Game synchronously before starting a
		// fresh preload.
		if (pendingLoader != null) {
			if (pendingLoader.isFinished()) {
				try {
					pendingLoader.getResult().updateTerrain();
				} catch (Exception e) {
				}
			}
			pendingLoader.cancel(true);
		}
		pendingLoader = null;
	}

	private void tickPlaying() {
		long currentTime = System.nanoTime();
		// 40 ms per playing frame, which is 25 frames a second.
		setNextFrameTime(currentTime + 40000000);
		if (getState() == State.PLAYING) {
			// The post-increment compares the old count, so the wave advances on the 41st
			// qualifying tick, about 1.6 s at 40 ms per frame.
			if (game.getCollisionManager().canSpawnWave() && idleFrames++ >= 40) {
				setState(State.PLAYING_WAVE_READY);
				idleFrames = 0;
				advanceWave();
			}
		}
		updateGame();
		if (game.isReadyForNewPlayer()) {
			// The same 41-tick count must pass while isReadyForNewPlayer holds before endGame
			// runs.
			if (idleFrames++ >= 40) {
				endGame();
				idleFrames = 0;
			}
		}
	}

	public void advanceWave() {
		// When called from tickPlaying the state was just set to PLAYING_WAVE_READY, so the wave
		// spawner updates and play resumes within the same tick.
		if (getState() == State.PLAYING_WAVE_READY) {
			game.getCollisionManager().update();
			setState(State.PLAYING);
		}
		uiController.onPlayerCountChanged(game.getCollisionManager().getWaveNumber());
	}

	public void steerPlayerX(int xPos) {
		if (game.playerPlanes.size() > 0) {
			game.playerPlanes.get(0).swingToward(xPos);
		}
	}

	public void setPlayerTarget(int x, int y) {
		if (game.playerPlanes.size() > 0) {
			game.playerPlanes.get(0).aimAndFire(x, y);
		}
	}

	public void releasePlayer() {
		if (game.playerPlanes.size() > 0) {
			game.playerPlanes.get(0).stopSwing();
		}
	}

	public void touchPlayer(float x, float y) {
		if (game.playerPlanes.size() > 0) {
			game.playerPlanes.get(0).launch(x, y);
		}
	}

	public void dragPlayer(float x, float y) {
		if (game.playerPlanes.size() > 0) {
			game.playerPlanes.get(0).tryLaunch(x, y);
		}
	}

	private void updateGame() {
		game.update();
	}

	public void setFreeTrialMode() {
		restartWithMode(Game.freeTrial);
	}

	public void startEasyGame() {
		// setEasy must run before startGame, which reads the Game's difficulty.
		setDifficulty(Game.Difficulty.Easy);
		game.setEasy();
		game.setSoundEnabled(false);
		startGame();
	}

	private void setDifficulty(Game.Difficulty difficulty) {
		this.difficulty = difficulty;
		// Persisted through HighScores, separately from the Game's own difficulty.
		HighScores.saveDifficulty(difficulty);
	}

	public void startHardGame() {
		setDifficulty(Game.Difficulty.Hard);
		game.setHard();
		game.setSoundEnabled(false);
		startGame();
	}

	public void startBottomlessGame() {
		setDifficulty(Game.Difficulty.BottomLess);
		game.setBottomless();
		game.setSoundEnabled(true);
		startGame();
	}

	public Game getGame() {
		return game;
	}

	public void dropBombsAlongLine(int fromx, int y, int toX, int y2) {
		int dx = toX - fromx;
		int dy = y2 - y;
		double len = Math.sqrt(dx * dx + dy * dy);
		// Steps frameStep pixels at a time along the segment; from (0,0) to (30,40) with frameStep
		// 8, len is 50 and tiles go at d = 0, 8, ..., 48, so the end point is not placed. A
		// zero-length line places nothing but still plays the sound.
		for (int d = 0; d < len; d += frameStep) {
			double tau = d / len;
			double x = fromx + dx * tau;
			dropBombAt((int) x, (int) (y + dy * tau));
		}
		SoundManager.getInstance().playDigging();
	}

	public void dropBombAt(int x, int y) {
		game.world.placeTile(x, y, frameStep, false);
	}

	public void setState(final State state) {
		// Input handlers are cleared only when entering or leaving the two playing states; moving
		// between PLAYING and PLAYING_WAVE_READY keeps them.
		boolean oldInGame = this.state == State.PLAYING || this.state == State.PLAYING_WAVE_READY;
		boolean newInGame = state == State.PLAYING || state == State.PLAYING_WAVE_READY;
		this.state = state;
		if (oldInGame != newInGame) {
			uiController.clearInputHandlers();
		}
	}
}
