/*
 * Holds every live game object in per-type lists and drives one simulation step and one draw pass
 * over them. update ticks each list, lets the particle system and terrain world advance, then
 * applies the add and remove queues. Objects created or killed during a tick therefore join or
 * leave the lists only after every list has been walked. Other objects query the same lists
 * through the collidesWith methods, the radius searches and the player lookups. The difficulty
 * setters only change the spawn rate and the difficulty tag, and the PlayerSlots in waveSpawner
 * exists only after initWaveSpawner.
 */
package dk.lantevik.airattack.game;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import crypto.AirUnit;
import crypto.AirUnit2;
import crypto.AppContext;
import crypto.ClusterBomber;
import crypto.CollisionFinder;
import crypto.CountdownTarget;
import crypto.CrashReporter;
import crypto.FalloutBlast;
import crypto.Logger;
import crypto.ObjectPool;
import crypto.ParticleSystem;
import crypto.PhysicsObject;
import crypto.PlayerPlane;
import crypto.PlayerSlots;
import crypto.Rocket;
import crypto.Submunition;
import crypto.TerrainGenerator;
import crypto.TimingTracker;
import crypto.TouchGestures;
import crypto.WaveSpawner;
import crypto.Warhead;

import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.airattackfull.R;

import java.util.ArrayList;
import java.util.List;

public class Game {
	public enum Difficulty {
		Easy, Hard, BottomLess
	}

	/**
	 * Read once when the class loads, so it stays fixed for the life of the process.
	 */
	public static final boolean freeTrial = AppContext.getInstance().isFlagEnabled(R.string.freeTrialVersion);
	public static final int logLevel = Logger.warnOnly ? 7 : 0;
	/**
	 * Initial reserve is 1 when Logger.keyLogging is set and 3 otherwise; addPlayer spends one and
	 * onWaveComplete gives one back.
	 */
	private static final int startCount = Logger.keyLogging ? 1 : 3;
	
	/**
	 * The finders are static, so every Game instance shares them; each is paired with one list
	 * below through a collidesWith method.
	 */
	public static final CollisionFinder<PhysicsObject> collidables = new CollisionFinder<PhysicsObject>();
	public static final CollisionFinder<AirUnit2> soldierColliders = new CollisionFinder<AirUnit2>();
	public static final CollisionFinder<CountdownTarget> bombColliders = new CollisionFinder<CountdownTarget>();
	public static final CollisionFinder<AirUnit> aircraftColliders = new CollisionFinder<AirUnit>();
	public static final CollisionFinder<Rocket> vehicleColliders = new CollisionFinder<Rocket>();
	public static final CollisionFinder<Submunition> structureColliders = new CollisionFinder<Submunition>();
	/**
	 * Dashed white outline, 5 pixels on and 5 off, used only by drawPlayerCircle.
	 */
	private static Paint circlePaint = new Paint();
	
	static {
		circlePaint.setColor(Color.WHITE);
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setPathEffect(new DashPathEffect(new float[]{5,5}, 0));
	}
	
	/**
	 * The typed lists change only in applyPendingChanges; ticking and queries read them while
	 * queued changes wait in toAdd and toRemove.
	 */
	final ArrayList<AirUnit> aircraft = new ArrayList<AirUnit>();
	/**
	 * Null until initWaveSpawner runs, and onWaveComplete dereferences it.
	 */
	public PlayerSlots waveSpawner;
	final ArrayList<CountdownTarget> bombs = new ArrayList<CountdownTarget>();
	final ArrayList<AirUnit2> soldiers = new ArrayList<AirUnit2>();
	final ArrayList<Rocket> vehicles = new ArrayList<Rocket>();
	final ArrayList<Submunition> structures = new ArrayList<Submunition>();
	final ArrayList<PhysicsObject> miscObjects = new ArrayList<PhysicsObject>();
	/**
	 * Starts at the same value getBaseSpawnRate returns, which setHard restores.
	 */
	float spawnRate = 0.17777778f;
	public int reserve = startCount;
	/**
	 * Changed directly by addPlayer and removePlayer rather than through the queues, so it can
	 * hold a plane before that plane is in any typed list.
	 */
	public ArrayList<PlayerPlane> playerPlanes = new ArrayList<PlayerPlane>();
	final ArrayList<PhysicsObject> toRemove = new ArrayList<PhysicsObject>();
	final ArrayList<PhysicsObject> toAdd = new ArrayList<PhysicsObject>();
	/**
	 * Counted when an object is queued, not when the lists change; see getAliveAircraftCount.
	 */
	private int aircraftSpawned;
	private int aircraftRemoved;
	public final TerrainGenerator world;
	GameUiController uiController;
	int width;
	int height;
	public ParticleSystem particleSystem;
	public ObjectPool objectPool;
	private WaveSpawner collisionManager;
	public Difficulty difficulty;

	public boolean isReadyForNewPlayer() {
		// Logger.jankChecks forces true even while planes remain; the state controller ends the
		// game once this has stayed true long enough.
		return playerPlanes.size() == 0 || Logger.jankChecks;
	}
	
	public int getScore() {
		return uiController.getTimeRemaining();
	}
	
	public Game(int w, int h, Activity activity, GameUiController ui) {
		CrashReporter.setMemoryInfo(activity);
		width = w;
		height = h;
		uiController = ui;
		// The world is built first because WaveSpawner and ParticleSystem both take it in their
		// constructors.
		world = TerrainGenerator.create(w, h, 0.160f);
		collisionManager = new WaveSpawner(this, world);
		particleSystem = new ParticleSystem(world);
		objectPool = new ObjectPool();
	}
	
	public void initWaveSpawner() {
		waveSpawner = new PlayerSlots(this);
	}
	
	public void addPlayer(PlayerPlane p, int slot) {
		// Reserve is not checked here and can go below zero; the plane starts at the horizontal
		// centre, e.g. x = 400 on an 800-pixel-wide screen.
		reserve--;
		int x = width / 2;
		p.spawn(world, x, 1, this, slot);
		// The plane is in playerPlanes at once but reaches the typed lists only at the next
		// applyPendingChanges.
		queueAdd(p);
		playerPlanes.add(p);
		p.respawn();
	}

	
	public void update() {
		long tt = 0;
		// Moves run first, so every kill queued during the ticks is applied in this same call
		// before world.resetMap; each record result becomes the start of the next timed segment.
		if (Logger.yieldChecks) tt = TimingTracker.now();
		moveObjects(soldiers);
		moveObjects(aircraft);
		moveObjects(bombs);
		moveObjects(vehicles);
		moveObjects(structures);
		moveObjects(miscObjects);
		if (Logger.yieldChecks) tt = TimingTracker.record(tt, "move objects (total)", 50);
		particleSystem.update();
		if (Logger.yieldChecks) tt = TimingTracker.record(tt, "move particles", 51);
		world.placeObjects();
		if (Logger.yieldChecks) tt = TimingTracker.record(tt, "move uranium", 52);
		applyPendingChanges();
		if (Logger.yieldChecks) tt = TimingTracker.record(tt, "move add/remove objects", 53);
		world.resetMap();
		if (Logger.yieldChecks) tt = TimingTracker.record(tt, "move computeHighestTerrainProgressive", 54);
	}
	
	private void moveObjects(ArrayList<? extends PhysicsObject> objs) {
		if (Logger.yieldChecks) TimingTracker.now();
		// The size is read once, and anything created during a tick goes through queueAdd, so it
		// is first ticked on a later update.
		for (int i=0,sz=objs.size();i<sz;i++) {
			PhysicsObject o = objs.get(i);
			boolean alive = o.tick();
			if (!alive) {
				queueForRemoval(o);
			}
		}
	}
	
	public float getSpawnRate() {
		return spawnRate;
	}
	
	private void applyPendingChanges() {
		// An object's list is chosen by the first instanceof test it passes, and the add pass uses
		// the same order, so an object is removed from the list it was added to; a PlayerPlane
		// leaves playerPlanes here only if it is also an AirUnit2.
		ArrayList<PhysicsObject> toRemove = this.toRemove;
		int sz = toRemove.size();
		for(int i=0;i<sz;i++) {
			PhysicsObject o = toRemove.get(i);
			if (o instanceof AirUnit2) {
				if (o instanceof PlayerPlane) {
					removePlayer((PlayerPlane) o);
				}
				soldiers.remove(o);
			} else if (o instanceof AirUnit) {
				aircraft.remove(o);
			} else if (o instanceof CountdownTarget) {
				bombs.remove(o);
			} else if (o instanceof Rocket) {
				vehicles.remove(o);
			} else if (o instanceof Submunition) {
				structures.remove(o);
			} else {
				miscObjects.remove(o);
			}
			// detach runs after the list removal for every queued object, whether or not it was
			// found in a list.
			o.detach();
		}
		
		ArrayList<PhysicsObject> toAdd = this.toAdd;
		int toAddSize = toAdd.size();
		for(int i=0;i<toAddSize;i++) {
			PhysicsObject o = toAdd.get(i);
			if (o instanceof AirUnit2) {
				soldiers.add((AirUnit2)o);
			} else if (o instanceof AirUnit) {
				aircraft.add((AirUnit)o);
			} else if (o instanceof CountdownTarget) {
				bombs.add((CountdownTarget) o);
			} else if (o instanceof Rocket) {
				vehicles.add((Rocket) o);
			} else if (o instanceof Submunition) {
				structures.add((Submunition) o);
			} else {
				miscObjects.add(o);
			}
		}

		// The queues are cleared only after both passes, so a queue call made inside removePlayer
		// or detach during this pass would be lost.
		toRemove.clear();
		toAdd.clear();
	}

	private void removePlayer(PlayerPlane o) {
		playerPlanes.remove(o);
	}

	public void queueAdd(PhysicsObject o) {
		if (o instanceof AirUnit) {
			// Every AirUnit counts as spawned at queue time, before it joins aircraft.
			aircraftSpawned++;
		}
		toAdd.add(o);
	}

	private void queueForRemoval(PhysicsObject o) {
		// Only moveObjects calls this, when an object's tick returns false.
		toRemove.add(o);
		if (o instanceof AirUnit) {
			aircraftRemoved++;
		}
	}
	
	public void draw(Canvas c) {
		if (c == null) throw new IllegalArgumentException("null c.");
		// Later draws paint over earlier ones: terrain, then particles, then the lists in the
		// order below, which differs from the update order.
		world.draw(c);
		long tt = 0;
		if (Logger.yieldChecks) tt = TimingTracker.now();
		particleSystem.draw(c);
		if (Logger.yieldChecks) tt = TimingTracker.record(tt, "draw particle system", 104);
		drawObjects(c, miscObjects);
		drawObjects(c, aircraft);
		drawObjects(c, bombs);
		drawObjects(c, soldiers);
		drawObjects(c, vehicles);
		drawObjects(c, structures);
		// Only the first player plane gets the long-press marker.
		if (TouchGestures.longPressed && playerPlanes.size() > 0) {
			drawPlayerCircle(c, playerPlanes.get(0).getCenterX(), playerPlanes.get(0).getCenterY());
		}
		if (Logger.yieldChecks) tt = TimingTracker.record(tt, "draw objects", 106);
	}
	
	private void drawPlayerCircle(Canvas c, float centerX, float centerY) {
		// Centres the launcher bitmap on centerX with integer division of its width, e.g. width 48
		// at centerX 200 gives x = 176, puts its top 80 pixels above the centre, then rings the
		// plane with a 110-pixel dashed circle.
		int x = (int) (centerX - AppContext.getInstance().getLauncherBitmap().getWidth() / 2);
		c.drawBitmap(AppContext.getInstance().getLauncherBitmap(), x, centerY - 80, null);
		c.drawCircle(centerX, centerY, 110, circlePaint);
	}

	private void drawObjects(Canvas c, ArrayList<? extends PhysicsObject> objs) {
		if (objs == null) throw new IllegalArgumentException("null objs");
		if (c == null) throw new IllegalArgumentException("null c");
		int sz = objs.size();
		for (int i=0;i<sz;i++) {
			PhysicsObject o = objs.get(i);
			o.draw(c);
		}
	}
	
	public PlayerPlane findNearestPlayer(PhysicsObject o) {
		// Distance is horizontal only; on equal distances the earliest plane in the list wins, and
		// null means there are no planes.
		if (playerPlanes.size() == 0) return null;
		PlayerPlane nearest = playerPlanes.get(0);
		float nearestDist = Float.MAX_VALUE;
		for(int i=0;i<playerPlanes.size();i++) {
			PlayerPlane other = playerPlanes.get(i);
			float dist = Math.abs(other.getCenterX() - o.getCenterX());
			if (dist < nearestDist) {
				nearest = other;
				nearestDist = dist;
			}
		}
		return nearest;
	}
	
	/**
	 * Finds the misc objects colliding with this object
	 */
	public List<PhysicsObject> collidesWith(PhysicsObject o) {
		// The finally block records the timing even when collect throws.
		long start = 0;
		if (Logger.yieldChecks) start = TimingTracker.now();
		try {
			return collidables.collect(o, miscObjects);
		} finally {
			if (Logger.yieldChecks) TimingTracker.record(start, "Game objects - collidesWith", 51);
		}
	}
	
	public List<AirUnit2> collidesWithSoldiers(PhysicsObject o) {
		long start = 0;
		if (Logger.yieldChecks) start = TimingTracker.now();
		try {
			return soldierColliders.collect(o, soldiers);
		} finally {
			if (Logger.yieldChecks) TimingTracker.record(start, "Game objects - collidesWithSoldiers", 51.5);
		}
	}
	
	public List<AirUnit> collidesWithAirCrafts(PhysicsObject o) {
		long start = 0;
		if (Logger.yieldChecks) start = TimingTracker.now();
		try {
			return aircraftColliders.collect(o, aircraft);
		} finally {
			if (Logger.yieldChecks) TimingTracker.record(start, "Game objects - collidesWithAirCrafts", 51.6);
		}
	}
	
	public List<CountdownTarget> collidesWithBombs(PhysicsObject o) {
		long start = 0;
		if (Logger.yieldChecks) start = TimingTracker.now();
		try {
			return bombColliders.collect(o, bombs);
		} finally {
			if (Logger.yieldChecks) TimingTracker.record(start, "Game objects - collidesWithBomb", 51.7);
		}
	}
	
	public List<Rocket> collidesWithVehicles(PhysicsObject o) {
		return vehicleColliders.collect(o, vehicles);
	}
	
	public List<Submunition> collidesWithStructures(PhysicsObject o) {
		return structureColliders.collect(o, structures);
	}

	/**
	 * Finds a player aircraft colliding with this object
	 */
	public PlayerPlane findCollidingPlayer(PhysicsObject o) {
		for(int i=0;i<playerPlanes.size();i++) {
			// Null entries are skipped and the first intersecting plane in list order is returned.
			if (playerPlanes.get(i) == null) continue;
			if (o.intersects(playerPlanes.get(i))) return playerPlanes.get(i); 
		}
		return null;
	}


	public AirUnit2 findFirstSoldierCollision(PhysicsObject fallingBomb) {
		List<AirUnit2> objs = collidesWithSoldiers(fallingBomb);
		// Returns whichever soldier the finder lists first.
		if (objs.size() > 0) return objs.get(0);
		return null;
	}

	public void damageSoldiersInRadius(int x, int y, int d) {
		// Compares squared distances of truncated centres with a strict less-than, e.g. d = 10 and
		// a soldier 6 right and 8 below gives 36 + 64 = 100, which is not below 100, so it is
		// spared.
		int radiusSquared = d * d;
		ArrayList<AirUnit2> list = this.soldiers;
		// The size is read once, so explode must not remove soldiers from this list directly;
		// removal has to go through the queue.
		for(int i=0,sz=list.size();i<sz;i++) {
			AirUnit2 o = list.get(i);
			int dx = (int) o.getCenterX()-x;
			int dy = (int) o.getCenterY()-y;
			int distSqr = dx*dx+dy*dy;
			if (distSqr < radiusSquared) {
				o.explode();
			}
		}
	}

	public CountdownTarget findBombAt(int x, int y, int r) {
		// Returns the first bomb in list order that lies strictly inside r, not the closest one.
		int radiusSquared = r * r;
		ArrayList<CountdownTarget> list = this.bombs;
		for(int i=0,sz=list.size();i<sz;i++) {
			CountdownTarget o = list.get(i);
			int dx = (int) o.getCenterX()-x;
			int dy = (int) o.getCenterY()-y;
			int distSqr = dx*dx+dy*dy;
			if (distSqr < radiusSquared) {
				return o;
			}
		}
		return null;
	}

	public float getBaseSpawnRate() {
		return 0.17777778f;
	}

	public void updateAircraft() {
		ArrayList<AirUnit> list = this.aircraft;
		for(int i=0,sz=list.size();i<sz;i++) {
			AirUnit o = list.get(i);
			// Selects aircraft whose span overlaps the screen widened by 10 pixels on each side;
			// with width 800, one at x 805 is scheduled while one at x 820 is not.
			if (o.getX()+o.getWidth2() >= -10 && o.getX() <= width+10) {
				o.scheduleDestruction();
			}
		}
	}

	public void onWaveComplete() {
		reserve++;
		waveSpawner.restore();
	}

	public int getAliveAircraftCount() {
		// Both counters count queue calls, e.g. 5 queued aircraft and 3 queued removals give 2.
		return aircraftSpawned - aircraftRemoved;
	}
	public int getKilledAircraftCount() {
		// Counts every aircraft whose tick returned false, whatever ended it.
		return aircraftRemoved;
	}

	public WaveSpawner getCollisionManager() {
		return collisionManager;
	}

	public int getWaveNumber() {
		// One less than the WaveSpawner's own wave number.
		return getCollisionManager().getWaveNumber()-1;
	}

	public boolean hasDangerousEnemies() {
		ArrayList<CountdownTarget> list = this.bombs;
		for (int i=0,sz=list.size();i<sz;i++) {
			final CountdownTarget o = list.get(i);
			// && binds tighter than ||: a Warhead counts only while its countdown is off, and a
			// ClusterBomber always counts.
			if (o instanceof Warhead && !o.isCountdownEnabled() || o instanceof ClusterBomber) {
				return true;
			}
		}
		ArrayList<PhysicsObject> objects = this.miscObjects;
		for (int i=0,sz=objects.size();i<sz;i++) {
			PhysicsObject p = objects.get(i);
			if (p instanceof FalloutBlast) {
				return true;
			}
		}
		return false;
	}

	public void setEasy() {
		// Easy has the lowest rate, and Bottomless sits between Easy and Hard.
		spawnRate = 0.13333334f;
		difficulty = Difficulty.Easy;
	}
	
	public void setHard() {
		spawnRate = getBaseSpawnRate();
		difficulty = Difficulty.Hard;
	}

	public void setBottomless() {
		spawnRate = 0.15111111f;
		difficulty = Difficulty.BottomLess;
	}

	public void setSoundEnabled(boolean enabled) {
		// Despite the name, this only switches whether the terrain map treats the outside as
		// blocked; the controller passes true only for bottomless games.
		world.terrainMap.setOutsideBlocked(enabled );
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public void updateTerrain() {
		// The controller calls this on a Game it is about to drop and on a finished preloaded one.
		world.finish();
	}
}
