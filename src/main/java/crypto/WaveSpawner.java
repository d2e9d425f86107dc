package crypto;

import android.graphics.Bitmap;

import dk.lantevik.airattack.game.Game;

/**
 * Starts the waves. Each wave brings one more aircraft than the last, new kinds of aircraft come
 * in as the waves go by, and from wave 3 on bombs fall from the sky as well. The next wave may
 * start once no aircraft and no dangerous bomb is left.
 */
public class WaveSpawner {
	/**
	 * Aircraft kinds in the order they come in: wave n draws from the first n kinds.
	 */
	@SuppressWarnings("unchecked")
	private static final Class<? extends AirUnit>[] aircraftKinds = new Class[] {
			BasicLauncher.class, FighterPlane.class, BombDropper.class, LauncherShot.class,
			GunTowerLauncher.class, RocketPodLauncher.class, SupplyDropper.class };
	/**
	 * The random pick below stops at index 5, so supply droppers come only from the even-wave
	 * spawn.
	 */
	private static final int supplyDropper = 6;

	private final Game game;
	private final TerrainGenerator world;
	private int wave;

	public WaveSpawner(Game game, TerrainGenerator world) {
		this.game = game;
		this.world = world;
		wave = 0;
	}

	/**
	 * The number of waves started so far; 1 while the first wave is on.
	 */
	public int getWaveNumber() {
		return wave;
	}

	public boolean canSpawnWave() {
		return game.getAliveAircraftCount() == 0 && !game.hasDangerousEnemies();
	}

	public void update() {
		wave++;
		SoundManager.getInstance().playNextWave();
		// Wave 1 gives 2 aircraft, or 3 on Hard. On Hard, wave 14 already reaches the cap of 16.
		int count = Math.min(16, wave + (game.getDifficulty() == Game.Difficulty.Hard ? 2 : 1));
		for (int i = 0; i < count; i++) {
			AirUnit unit = spawnAircraft(RandomUtil.nextInt(Math.min(wave, supplyDropper)), i);
			// Later waves fire faster, shoot rockets down and carry bombs.
			if (wave > 3 && RandomUtil.nextInt(3) == 0) {
				// Only reached from wave 4 on, where wave / 4 is at least 1, so nextInt always
				// gets a positive bound.
				unit.setFireRate(1 + RandomUtil.nextInt(Math.min(3, wave / 4)));
			}
			if (wave > 5 && RandomUtil.nextInt(4) == 0) {
				// From wave 6 on, wave / 6 is at least 1, so the bound is positive here too.
				unit.setFlakLevel(1 + RandomUtil.nextInt(Math.min(2, wave / 6)));
			}
			unit.enableBomb(wave > 7 && RandomUtil.nextInt(5) == 0);
		}
		if (wave % 2 == 0) {
			// Its order is count, so it starts one spread step beyond the last regular aircraft.
			spawnAircraft(supplyDropper, count);
		}
		if (wave >= 3) {
			// Wave 9 drops from 0 to 3 cluster bombs.
			for (int i = RandomUtil.nextInt(wave / 3 + 1); i > 0; i--) {
				spawnBomb(game.objectPool.obtain(ClusterBomber.class));
			}
		}
		if (wave % 5 == 0) {
			spawnBomb(game.objectPool.obtain(Warhead.class));
		}
	}

	/**
	 * Puts the aircraft just off the left or right side, the later ones of a wave further out, and
	 * between the banner and the highest terrain.
	 */
	private AirUnit spawnAircraft(int kind, int order) {
		AirUnit unit = game.objectPool.obtain(aircraftKinds[kind]);
		Bitmap sprite = AppContext.get().getSpriteBitmap(unit);
		// Order 2 lands 120 to 179 px beyond the edge.
		int spread = order * 60 + RandomUtil.nextInt(60);
		int x = RandomUtil.nextInt(2) == 0 ? -sprite.getWidth() - spread : world.getWidth() + spread;
		int top = game.getScore();
		// nextInt needs a positive bound. When the terrain leaves no room, the bound is 1 and y is
		// top.
		int y = top + RandomUtil.nextInt(Math.max(1, world.terrainMap.getHighest() - sprite.getHeight() - top));
		switch (kind) {
		case 0:
			((BasicLauncher) unit).init(world, x, y, game);
			break;
		case 1:
			((FighterPlane) unit).init(world, x, y, game);
			break;
		// Both kinds go through the AbstractLauncher cast, so both must be assignable to it.
		case 2:
		case 3:
			((AbstractLauncher) unit).init(world, x, y, game);
			break;
		case 4:
			((GunTowerLauncher) unit).init(world, x, y, game);
			break;
		case 5:
			((RocketPodLauncher) unit).init(world, x, y, game);
			break;
		default:
			((SupplyDropper) unit).init(world, x, y, game);
			break;
		}
		game.queueAdd(unit);
		return unit;
	}

	/**
	 * Bombs start above the screen and fall in.
	 */
	private void spawnBomb(CountdownTarget bomb) {
		// x falls anywhere across the width, and y is 50 to 249 px above the top.
		bomb.init(world, RandomUtil.nextInt(world.getWidth()), -50 - RandomUtil.nextInt(200), game);
		game.queueAdd(bomb);
	}
}
