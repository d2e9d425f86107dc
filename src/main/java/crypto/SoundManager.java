/*
 * Owns a SoundPool loaded with a fixed set of raw game sounds and plays them by stored id through
 * a static singleton. Each play method plays its sound once at full volume with the shared
 * priority, loop and rate, and does nothing while disabled. The constructor loads the pool but
 * leaves enabled false, so sounds play only after setEnabled(true), which loads a fresh pool;
 * setEnabled(false) releases it and reload swaps in a new one.
 */
package crypto;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import dk.lantevik.airattackfull.R;

public class SoundManager {
	private final Context context;
	/** The audio player */
	private SoundPool soundPool;
	private int rocketLaunchSound;
	private int rocketExplosionSound;
	private int splashSound;
	private int oohSound;
	private int rocketLaunch2Sound;
	private int gunfireSound;
	private int crashSound;
	private int mouseClickSound;
	private int clusterBombExplosionSound;
	private int napalmExplosionSound;
	private int clusterFragmentExplodeSound;
	private int bombExplosionSound;
	private int nextWaveSound;
	private int bulletHitsGroundSound;
	private int dudBombTickingSound;
	private int pilotCaptureSound;
	private int supplyCratePickupSound;
	private int clusterFragmentBounceSound;
	private int crashLandSound;
	private int parachuteSound;
	private int diggingSound;
	private boolean enabled;
	private static SoundManager instance;
	private int nukePart1Sound;
	private int nukePart2Sound;
	private int gasBombExplosionSound;
	private int jumpSound;

	private SoundManager(Context context) {
		this.context = context;
		// Sounds load here even though enabled starts false.
		loadSounds(context);
	}

	private void loadSounds(Context context) {
		// Create and load sound
		this.soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 1);
		// Each load returns an id that the matching play method passes to soundPool.play; ids
		// belong to this pool and are replaced on every reload.
		this.rocketLaunchSound = this.soundPool.load(context, R.raw.rocketlaunch, 1);
		this.rocketExplosionSound = this.soundPool.load(context, R.raw.rocketexplosion, 1);
		this.splashSound = this.soundPool.load(context, R.raw.splash, 1);
		this.oohSound = this.soundPool.load(context, R.raw.ooh, 1);
		// Same resource as rocketLaunchSound, loaded under its own id.
		this.rocketLaunch2Sound = this.soundPool.load(context, R.raw.rocketlaunch, 1);
		this.gunfireSound = this.soundPool.load(context, R.raw.gunfire, 1);
		this.crashSound = this.soundPool.load(context, R.raw.crash, 1);
		this.mouseClickSound = this.soundPool.load(context, R.raw.mouseclick, 1);
		this.bombExplosionSound = this.soundPool.load(context, R.raw.bombexplosion, 1);
		this.napalmExplosionSound = this.soundPool.load(context, R.raw.napalmexplosion, 1);
		this.clusterBombExplosionSound = this.soundPool.load(context, R.raw.clusterbombexplosion, 1);
		this.nextWaveSound = this.soundPool.load(context, R.raw.nextwave, 1);
		this.bulletHitsGroundSound = this.soundPool.load(context, R.raw.bullethitsground, 1);
		this.dudBombTickingSound = this.soundPool.load(context, R.raw.dudbombticking, 1);
		this.pilotCaptureSound = this.soundPool.load(context, R.raw.pilotcapture, 1);
		this.supplyCratePickupSound = this.soundPool.load(context, R.raw.supplycratepickup, 1);
		this.clusterFragmentExplodeSound = this.soundPool.load(context, R.raw.clusterfragmentexplode, 1);
		this.clusterFragmentBounceSound = this.soundPool.load(context, R.raw.clusterfragmentbounce, 1);
		this.crashLandSound = this.soundPool.load(context, R.raw.crashland, 1);
		this.parachuteSound = this.soundPool.load(context, R.raw.parachute, 1);
		this.diggingSound = this.soundPool.load(context, R.raw.digging, 1);
		this.nukePart1Sound = this.soundPool.load(context, R.raw.nuke_part1, 1);
		this.nukePart2Sound = this.soundPool.load(context, R.raw.nuke_part2, 1);
		this.gasBombExplosionSound = this.soundPool.load(context, R.raw.gasbombexplosion, 1);
		this.jumpSound = this.soundPool.load(context, R.raw.jump, 1);
	}

	private void releasePool() {
		if (soundPool != null) {
			soundPool.release();
		}
		// Nulled so a second release call skips the pool.
		soundPool = null;
	}

	/**
	 * Replaces every id with one from the new pool; enabled is unchanged.
	 */
	public synchronized void reload() {
		releasePool();
		loadSounds(context);
	}

    public static void init(Context context) {
		// Later calls keep the first instance and context; getInstance returns null until then.
		if (instance == null) {
			instance = new SoundManager(context);
		}
	}

	public static SoundManager getInstance() {
		return instance;
	}

	public synchronized void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// Enabling builds a fresh pool and reloads every sound; disabling frees it.
		if (this.enabled) {
			loadSounds(context);
		} else {
			releasePool();
		}
	}

	/**
	 * Shared play arguments: loop 0 plays a sound once and rate 1 is normal speed.
	 */
	private static int priority = 1;
	private static int rate = 1;
	private static int maxStreams = 6;
	private static int loop = 0;

	public void playRocketLaunch() {
		if (enabled) {
			// The returned stream id is dropped, so a playing sound cannot be stopped from here.
			soundPool.play(rocketLaunchSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playRocketExplosion() {
		if (enabled) {
			soundPool.play(rocketExplosionSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playOoh() {
		if (enabled) {
			soundPool.play(oohSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playSplash() {
		if (enabled) {
			soundPool.play(splashSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playCrash() {
		if (enabled) {
			soundPool.play(crashSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playMouseClick() {
		if (enabled) {
			soundPool.play(mouseClickSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playNapalmExplosion() {
		if (enabled) {
			soundPool.play(napalmExplosionSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playBombExplosion() {
		if (enabled) {
			soundPool.play(bombExplosionSound, 1f, 1f, priority, loop, rate);
		}
	}

	/**
	 * Uses the second id loaded from the rocket launch resource.
	 */
	public void playRocketLaunch2() {
		if (enabled) {
			soundPool.play(rocketLaunch2Sound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playGunfire() {
		if (enabled) {
			soundPool.play(gunfireSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playNextWave() {
		if (enabled) {
			soundPool.play(nextWaveSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playClusterBombExplosion() {
		if (enabled) {
			soundPool.play(clusterBombExplosionSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playClusterFragmentExplode() {
		if (enabled) {
			soundPool.play(clusterFragmentExplodeSound, 1f, 1f, priority, loop, rate);
		}
	}

	/**
	 * Plays the ticking once; loop is 0, so a repeating tick needs repeated calls.
	 */
	public void playDudBombTick() {
		if (enabled) {
			soundPool.play(dudBombTickingSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playSupplyCratePickup() {
		if (enabled) {
			soundPool.play(supplyCratePickupSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playBulletHitsGround() {
		if (enabled) {
			soundPool.play(bulletHitsGroundSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playPilotCapture() {
		if (enabled) {
			soundPool.play(pilotCaptureSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playClusterFragmentBounce() {
		if (enabled) {
			soundPool.play(clusterFragmentBounceSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playCrashLand() {
		if (enabled) {
			soundPool.play(crashLandSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playParachute() {
		if (enabled) {
			soundPool.play(parachuteSound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playDigging() {
		if (enabled) {
			soundPool.play(diggingSound, 1f, 1f, priority, loop, rate);
		}
	}

	/**
	 * The nuke sound is two separate samples; callers choose when to play each part.
	 */
	public void playNukePart1() {
		if (enabled) {
			soundPool.play(nukePart1Sound, 1f, 1f, priority, loop, rate);
		}
	}

	public void playNukePart2() {
		if (enabled) {
			soundPool.play(nukePart2Sound, 1f, 1f, priority, loop, rate);
		}
	}

	/**
	 * Like every play method, a no-op while disabled.
	 */
	public void playGasBombExplosion() {
		if (enabled) {
			soundPool.play(gasBombExplosionSound, 1f, 1f, priority, loop, rate);
		}
	}
}
