package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.AirAttackView;
import dk.lantevik.airattack.AppHarness;
import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattack.game.GameStateController;
import dk.lantevik.airattackfull.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The rules play rests on, driven through the game's controllers on the test thread (the app is
 * set up without a surface, so its own game thread never starts).
 */
public class PlayRulesTest extends AppHarness {
	private GameStateController gsc;
	private Game game;

	/**
	 * No surface exists, so the loading view is drawn once onto an offscreen bitmap of its own
	 * size.
	 */
	@Before
	public void startApp() {
		controller = Robolectric.buildActivity(AirAttackActivity.class).setup();
		activity = controller.get();
		View loading = activity.findViewById(R.id.loadingImage);
		loading.draw(new Canvas(Bitmap.createBitmap(loading.getWidth(), loading.getHeight(), Bitmap.Config.ARGB_8888)));
		idle(50);
		view = (AirAttackView) activity.findViewById(R.id.airattack);
		// The test thread makes the calls the game thread would make, so it is marked as the
		// surface thread.
		ThreadChecks.markSurfaceThread();
		gsc = view.getThread().stateController;
		game = gsc.getGame();
	}

	/** The player alone, with no wave of enemies that could hit him by chance. */
	private PlayerPlane startPlayerAlone() {
		game.setEasy();
		game.initWaveSpawner();
		update(150); // lands, and his first invulnerable frames pass
		return game.playerPlanes.get(0);
	}

	/**
	 * update advances the game alone; tick advances the state controller, which runs the waves.
	 */
	private void update(int frames) {
		for (int i = 0; i < frames; i++) {
			game.update();
		}
	}

	/** Updates the game until the condition holds, at most maxFrames. */
	private void updateUntil(BooleanSupplier condition, int maxFrames) {
		// The condition is checked before each frame, so no frame runs once it holds.
		for (int i = 0; i < maxFrames && !condition.getAsBoolean(); i++) {
			game.update();
		}
		assertTrue("not reached in " + maxFrames + " frames", condition.getAsBoolean());
	}

	/** Ticks the game state until the condition holds, at most maxFrames; returns the frames it took. */
	private int tickUntil(BooleanSupplier condition, int maxFrames) {
		for (int i = 0; i < maxFrames; i++) {
			if (condition.getAsBoolean()) {
				return i;
			}
			gsc.tick();
		}
		assertTrue("not reached in " + maxFrames + " frames", condition.getAsBoolean());
		return maxFrames;
	}

	private void tick(int frames) {
		for (int i = 0; i < frames; i++) {
			gsc.tick();
		}
	}

	@Test
	public void aWaveEndsWhenItsAircraftAndDangerousBombsAreGone() {
		gsc.startEasyGame();
		WaveSpawner waves = game.getCollisionManager();
		assertEquals(1, waves.getWaveNumber());
		assertEquals(2, game.getAliveAircraftCount()); // Easy, wave 1: two aircraft
		tick(1);
		assertFalse(waves.canSpawnWave());

		// A falling cluster bomb keeps the wave on after its aircraft are down.
		ClusterBomber bomb = game.objectPool.obtain(ClusterBomber.class);
		bomb.init(game.world, 100, -20000, game); // falls for a long while
		game.queueAdd(bomb);
		game.updateAircraft(); // brings down the aircraft on screen
		tick(1);
		// Aircraft still off screen come in and are brought down as they do.
		tickUntil(() -> {
			game.updateAircraft();
			return game.getAliveAircraftCount() == 0;
		}, 2000);
		assertTrue(game.hasDangerousEnemies());
		assertFalse(waves.canSpawnWave());
		// With the bomb still falling, 60 more frames leave the wave number at 1.
		tick(60);
		assertEquals(1, waves.getWaveNumber());

		// With the bomb gone the next wave comes after 41 frames, one aircraft more, plus a supply plane.
		bomb.setDead(true);
		tick(1);
		assertTrue(waves.canSpawnWave());
		// The 41 frames are counted after the one tick above.
		assertEquals(41, tickUntil(() -> waves.getWaveNumber() == 2, 100));
		assertEquals(3 + 1, game.getAliveAircraftCount());
		assertFalse(waves.canSpawnWave());
	}

	@Test
	public void aHitCostsALifeAndACapturedPilotGivesOneBack() {
		PlayerPlane player = startPlayerAlone();
		assertEquals(2, game.reserve); // three lives, one of them in play

		player.explode();
		// The same PlayerPlane object is reused for the respawn.
		updateUntil(() -> game.reserve == 1, 40);
		assertSame(player, game.playerPlanes.get(0));
		assertTrue(player.getY() < 5); // respawned at the top

		// Right after respawning a hit costs nothing.
		player.explode();
		// 40 frames are still inside the invulnerable time, so the reserve stays at 1.
		update(40);
		assertEquals(1, game.reserve);

		// A pilot who bailed out and is caught is exchanged for a life.
		update(100);
		EjectablePlane pilot = game.objectPool.obtain(EjectablePlane.class);
		// The pilot starts on the player, so he is caught at once.
		pilot.init(game.world, (int) player.getX(), (int) player.getY(), game, false);
		game.queueAdd(pilot);
		updateUntil(() -> game.reserve == 2, 40);

		// Each hit is 150 frames apart, past the invulnerable time, so the two hits use up both
		// reserve lives.
		for (int lives = 2; lives > 0; lives--) {
			player.explode();
			update(150);
		}
		assertEquals(0, game.reserve);
		assertEquals(1, game.playerPlanes.size());
		player.explode();
		// A hit with no reserve left removes the player, and the game waits for a new one.
		updateUntil(() -> game.playerPlanes.isEmpty(), 40);
		assertTrue(game.isReadyForNewPlayer());
	}

	/** Lets a crate with the given effect fall onto the player; returns whether it was used up. */
	private boolean dropCrate(PlayerPlane player, CrateEffect effect) {
		SupplyCrate crate = game.objectPool.obtain(SupplyCrate.class);
		crate.init(game.world, player.getX(), player.getY(), true, game);
		crate.effect = effect;
		game.queueAdd(crate);
		update(3);
		boolean used = crate.isDead();
		crate.setDead(true);
		update(1);
		return used;
	}

	/**
	 * Waits up to 40 frames for the lost life, then 110 more so the next crate lands after the
	 * invulnerable time.
	 */
	private void respawnAfterHit(PlayerPlane player) {
		int reserve = game.reserve;
		player.explode();
		updateUntil(() -> game.reserve == reserve - 1, 40);
		update(110);
	}

	@Test
	public void aCratesUpgradeAppliesAndOneIsLostOnRespawn() {
		PlayerPlane player = startPlayerAlone();

		assertTrue(dropCrate(player, new MultiJumpEffect("boots")));
		assertFalse(player.isJumpLimited());
		assertFalse(dropCrate(player, new MultiJumpEffect("boots"))); // no use for a second pair
		respawnAfterHit(player);
		// The respawn takes the upgrade back.
		assertTrue(player.isJumpLimited());

		assertTrue(dropCrate(player, new ArmorPiercingEffect("piercing")));
		assertTrue(player.getLauncher().isUpgraded());
		respawnAfterHit(player);
		assertFalse(player.getLauncher().isUpgraded());

		// Two extra rockets come before the armour-piercing crate.
		assertTrue(dropCrate(player, new ExtraRocketEffect("rocket")));
		assertTrue(dropCrate(player, new ExtraRocketEffect("rocket")));
		// Armour-piercing rockets come two at most: the third rocket goes, and the crate stays as
		// an extra-rocket crate.
		SupplyCrate crate = game.objectPool.obtain(SupplyCrate.class);
		crate.init(game.world, player.getX(), player.getY(), true, game);
		crate.effect = new ArmorPiercingEffect("piercing");
		game.queueAdd(crate);
		update(3);
		assertTrue(player.getLauncher().isUpgraded());
		assertFalse(crate.isDead());
		assertSame(SupplyCrate.extraRocketEffect, crate.effect);
		assertFalse(player.getLauncher().canUpgrade());
	}

	@Test
	public void soundAndMusicFollowTheSoundSetting() throws Exception {
		List<MediaPlayer> songs = new ArrayList<>();
		// Every song reports a length of 1000 ms so it can play; the listener keeps players in
		// creation order, the title song first.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> songs.add(player));
		setSound(true);
		MediaPlayer title = songs.get(0);
		// Focus in the menu starts the title song.
		view.onWindowFocusChanged(true);
		assertTrue(title.isPlaying()); // in the menu

		gsc.startEasyGame();
		assertFalse(title.isPlaying());
		assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.nextwave));

		setSound(false);
		// Turning sound off releases the sound pool, leaving the field null.
		assertEquals(null, soundPool());
		// Set by hand so advanceWave can run from this state.
		gsc.setState(GameStateController.State.PLAYING_WAVE_READY);
		gsc.advanceWave(); // the next wave comes without a sound
		assertEquals(2, game.getCollisionManager().getWaveNumber());
		gsc.returnToWelcome(false);
		assertFalse(title.isPlaying());

		setSound(true);
		// Back in the menu with sound on, the title song plays again.
		gsc.returnToWelcome(false);
		assertTrue(title.isPlaying());
	}

	private void setSound(boolean on) {
		PreferencesManager.getDefaultPrefs().setBooleanForId(R.string.prefKeySound, on);
		AirAttackActivity.applySettings(activity);
	}

	private static SoundPool soundPool() throws Exception {
		Field field = SoundManager.class.getDeclaredField("soundPool");
		field.setAccessible(true);
		return (SoundPool) field.get(SoundManager.getInstance());
	}
}
