/*
 * Keeps one shared instance with the Android context, the rank names, the terrain palettes and the
 * game's bitmaps, reached through get or getInstance once init has run. Bitmaps pass through two
 * caches: bitmap decodes a resource on the first request for its id, and scaledBitmap derives a
 * resized copy from that original and discards every copy when Renderer's scale changes.
 * getSpriteBitmap finds a game object's drawable through a class-to-resource map filled in the
 * constructor, walking up superclasses. getPixelsOf and the sky and ground builders supply colours
 * and plain bitmaps for debris and terrain.
 */
package crypto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import dk.lantevik.airattack.objects.weapons.RocketLauncher;
import dk.lantevik.airattackfull.R;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds the application context and the resources the game reads everywhere: strings, flags, the
 * rank names and the art. Created once by the Application. Art is decoded on first use and kept;
 * sprites and menu images are scaled to the screen then, since no Renderer exists at init.
 */
public class AppContext {
	/**
	 * Set by init and null until then; each later init call replaces it.
	 */
	private static AppContext instance;
	/**
	 * Source of every string, string array and drawable read by this class.
	 */
	private final Context context;
	/**
	 * Name of the online properties file on the properties server.
	 */
	public final String propertiesName = "airattack.properties";
	/**
	 * Rank names, lowest rank first.
	 */
	public final String[] rankNames;

	/**
	 * One in dropChance diving aircraft throws out its pilot.
	 */
	public final int dropChance = 2;
	/**
	 * One in diveChance hit aircraft dives instead of exploding.
	 */
	public final int diveChance = 3;
	/**
	 * Terrain colours; none is 0, which marks free space.
	 */
	public final int[] grassColors = loadPalette(0);
	/**
	 * palettes is static and is filled when the class loads, before any instance field initializer
	 * runs, so these initializers can read it; each field gets the table's own row, not a copy.
	 */
	public final int[] dirtColors = loadPalette(1);

	/**
	 * Rows are indexed by paletteId; row 2 is the one getPaletteId reports.
	 */
	private static final int[][] palettes = {
			{ 0xFF22AA22, 0xFF33BB33, 0xFF119911, 0xFF44AA22 },
			{ 0xFF664422, 0xFF775533, 0xFF553311, 0xFF886644 },
			{ 0xFFFFFFFF, 0xFFDDDDDD, 0xFFBBBBBB } };
	private static final int dissolvePalette = 2;
	/**
	 * Fills the whole bitmap built by createBitmap.
	 */
	private static final int skyColor = 0xFF87CEEB;
	/**
	 * A single row of two HUD tiles, read by getTile(row, column).
	 */
	private static final int[][] tiles = { { R.drawable.hud_tile_0_0, R.drawable.hud_tile_0_1 } };

	/**
	 * Maps an exact class to its drawable id; getSpriteBitmap falls back to superclasses when a
	 * class has no entry.
	 */
	private final HashMap<Class<?>, Integer> sprites = new HashMap<Class<?>, Integer>();
	/**
	 * Decoded originals by resource id; nothing here ever removes an entry.
	 */
	private final HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
	/**
	 * Scaled copies by resource id, valid only for the scale held in bitmapScale.
	 */
	private final HashMap<Integer, Bitmap> scaledBitmaps = new HashMap<Integer, Bitmap>();
	/**
	 * Opaque-colour lists, keyed by the bitmap object.
	 */
	private final HashMap<Bitmap, int[]> pixels = new HashMap<Bitmap, int[]>();
	/**
	 * Starts at 0, so the first scaledBitmap call with a nonzero scale records it before building
	 * anything.
	 */
	private float bitmapScale;

	private AppContext(Context context) {
		this.context = context;
		// Read once here; later lookups use this array.
		this.rankNames = context.getResources().getStringArray(R.array.rank_names);
		// Each put maps one class to its sprite; a class with no entry draws with its nearest
		// mapped superclass.
		sprites.put(PlayerPlane.class, R.drawable.sprite_player);
		sprites.put(RocketLauncher.class, R.drawable.sprite_rocket_launcher);
		sprites.put(SeekingRocket.class, R.drawable.sprite_seeking_rocket);
		sprites.put(RocketShot.class, R.drawable.sprite_rocket_shot);
		sprites.put(BombShot.class, R.drawable.sprite_bomb_shot);
		sprites.put(UraniumBomb.class, R.drawable.sprite_uranium_bomb);
		sprites.put(TargetMarker.class, R.drawable.sprite_target_marker);
		sprites.put(GunTower.class, R.drawable.sprite_gun_tower);
		sprites.put(RocketPod.class, R.drawable.sprite_rocket_pod);
		sprites.put(ClusterBomber.class, R.drawable.sprite_cluster_bomber);
		sprites.put(Warhead.class, R.drawable.sprite_warhead);
		sprites.put(Shrapnel.class, R.drawable.sprite_shrapnel);
		sprites.put(TimedShrapnel.class, R.drawable.sprite_timed_shrapnel);
		sprites.put(Rocket.class, R.drawable.sprite_rocket);
		sprites.put(Submunition.class, R.drawable.sprite_submunition);
		sprites.put(FalloutBlast.class, R.drawable.sprite_fallout_blast);
		sprites.put(FloatingText.class, R.drawable.sprite_floating_text);
		sprites.put(Parachute.class, R.drawable.sprite_parachute);
		sprites.put(EjectablePlane.class, R.drawable.sprite_pilot);
		sprites.put(Paratrooper.class, R.drawable.sprite_paratrooper);
		sprites.put(Ship.class, R.drawable.sprite_trooper);
		sprites.put(GuidedLauncher.class, R.drawable.sprite_trooper_gun);
		sprites.put(SupplyCrate.class, R.drawable.sprite_supply_crate);
		sprites.put(BasicLauncher.class, R.drawable.sprite_basic_launcher);
		sprites.put(FighterPlane.class, R.drawable.sprite_fighter_plane);
		sprites.put(GunTowerLauncher.class, R.drawable.sprite_gun_tower_launcher);
		sprites.put(RocketPodLauncher.class, R.drawable.sprite_rocket_pod_launcher);
		sprites.put(SupplyDropper.class, R.drawable.sprite_supply_dropper);
		sprites.put(BombDropper.class, R.drawable.sprite_bomb_dropper);
		sprites.put(LauncherShot.class, R.drawable.sprite_launcher_shot);
	}

	/**
	 * Must run before any get or getInstance call; calling it again builds a new instance with
	 * empty caches.
	 */
	public static void init(Context context) {
		instance = new AppContext(context);
	}

	public static AppContext getInstance() {
		return instance;
	}

	/**
	 * Same result as getInstance.
	 */
	public static AppContext get() {
		return instance;
	}

	public String getString(int resId) {
		return context.getString(resId);
	}

	/**
	 * A flag is a string resource holding "true" or "false".
	 */
	public boolean isFlagEnabled(int resId) {
		// Boolean.parseBoolean ignores case and returns false for any text other than true, so a
		// misspelled value reads as off.
		return Boolean.parseBoolean(getString(resId));
	}

	/**
	 * Decodes on the first request for an id and returns the stored object afterwards;
	 * synchronized so two threads do not both decode and store it.
	 */
	private synchronized Bitmap bitmap(int resId) {
		Bitmap bitmap = bitmaps.get(resId);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
			bitmaps.put(resId, bitmap);
		}
		return bitmap;
	}

	/**
	 * The image scaled to the screen like everything else the game draws.
	 */
	private synchronized Bitmap scaledBitmap(int resId) {
		// When the scale differs from the one the copies were made at, every scaled copy is
		// dropped so none keeps the old size.
		float scale = Renderer.getScale();
		if (scale != bitmapScale) {
			scaledBitmaps.clear();
			bitmapScale = scale;
		}
		Bitmap scaled = scaledBitmaps.get(resId);
		if (scaled == null) {
			Bitmap bitmap = bitmap(resId);
			// Example: a 40x20 image at scale 1.5 becomes 60x30 with filtering; the unscaled
			// original stays in bitmaps.
			scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
			scaledBitmaps.put(resId, scaled);
		}
		return scaled;
	}

	/**
	 * The sprite of the object's class, or of its nearest superclass that has one. Its size is the
	 * object's size.
	 */
	public Bitmap getSpriteBitmap(PhysicsObject sprite) {
		// Example: for an unmapped class whose superclass is mapped, the first step misses and the
		// second returns the superclass sprite; the loop stops after Object.
		for (Class<?> c = sprite.getClass(); c != null; c = c.getSuperclass()) {
			Integer resId = sprites.get(c);
			if (resId != null) {
				return scaledBitmap(resId);
			}
		}
		// Reached only when no class from the object's own up to Object has an entry.
		throw new IllegalArgumentException("no sprite for " + sprite.getClass());
	}

	/**
	 * The opaque colours of the bitmap, for debris; a bitmap without any gives grey.
	 */
	public synchronized int[] getPixelsOf(Bitmap bitmap) {
		// Cached per bitmap, so later calls return the same array.
		int[] colors = pixels.get(bitmap);
		if (colors == null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int[] all = new int[width * height];
			bitmap.getPixels(all, 0, width, 0, 0, width, height);
			int count = 0;
			// Compacts in place: each opaque pixel is written to the next front slot, which is
			// never ahead of the read position, so no unread pixel is overwritten.
			for (int color : all) {
				if (Color.alpha(color) == 0xFF) {
					all[count++] = color;
				}
			}
			// Example: a 2x2 bitmap with three fully opaque pixels gives count 3 and a
			// three-element array; partly transparent pixels are left out.
			colors = count > 0 ? Arrays.copyOf(all, count) : new int[] { Color.GRAY };
			pixels.put(bitmap, colors);
		}
		return colors;
	}

	public int getPaletteId() {
		return dissolvePalette;
	}

	public int[] loadPalette(int paletteId) {
		// Returns the table's own row, so writing into it changes that palette for every holder;
		// an id outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		return palettes[paletteId];
	}

	/**
	 * The sky behind the terrain.
	 */
	public Bitmap createBitmap(int width, int height) {
		// RGB_565 stores no alpha, so the whole bitmap is opaque.
		Bitmap sky = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		sky.eraseColor(skyColor);
		return sky;
	}

	/**
	 * The ground texture: dirt colours at random, so no pixel is 0.
	 */
	public Bitmap createScratchBitmap(int width, int height) {
		Bitmap ground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// One row buffer is refilled and copied for each row, so the only extra memory is a single
		// row.
		int[] row = new int[width];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				row[x] = dirtColors[RandomUtil.nextInt(dirtColors.length)];
			}
			ground.setPixels(row, 0, width, 0, y, width, 1);
		}
		return ground;
	}

	/**
	 * The walking soldier; half its height is the highest step a unit climbs.
	 */
	public Bitmap getDefaultBitmap() {
		return scaledBitmap(R.drawable.sprite_player);
	}

	/**
	 * Unscaled, like the tree and house images below.
	 */
	public Bitmap getLauncherBitmap() {
		return bitmap(R.drawable.marker_launcher);
	}

	public Bitmap getTreeBitmap() {
		return bitmap(R.drawable.terrain_tree);
	}

	public Bitmap getHouseBitmap() {
		return bitmap(R.drawable.terrain_house);
	}

	public Bitmap getCrateBitmap() {
		return scaledBitmap(R.drawable.sprite_supply_crate);
	}

	/**
	 * Uses the same drawable as the FighterPlane sprite.
	 */
	public Bitmap getShipBitmap() {
		return scaledBitmap(R.drawable.sprite_fighter_plane);
	}

	/**
	 * Uses the same drawable as the SupplyDropper sprite.
	 */
	public Bitmap getPlaneBitmap() {
		return scaledBitmap(R.drawable.sprite_supply_dropper);
	}

	public Bitmap getGunTowerLauncherBitmap() {
		return scaledBitmap(R.drawable.sprite_gun_tower_launcher);
	}

	public Bitmap getRocketPodLauncherBitmap() {
		return scaledBitmap(R.drawable.sprite_rocket_pod_launcher);
	}

	public Bitmap getBasicLauncherBitmap() {
		return scaledBitmap(R.drawable.sprite_basic_launcher);
	}

	public Bitmap getShrapnelBitmap() {
		return scaledBitmap(R.drawable.sprite_shrapnel);
	}

	public Bitmap getTimedShrapnelBitmap() {
		return scaledBitmap(R.drawable.sprite_timed_shrapnel);
	}

	public Bitmap getUraniumBombBitmap() {
		return scaledBitmap(R.drawable.sprite_uranium_bomb);
	}

	public Bitmap getBitmap() {
		return scaledBitmap(R.drawable.sprite_rocket_shot);
	}

	public Bitmap getTile(int row, int column) {
		// Only row 0 exists, with columns 0 and 1; other indexes throw
		// ArrayIndexOutOfBoundsException.
		return scaledBitmap(tiles[row][column]);
	}

	public Bitmap getBitmapA() {
		return scaledBitmap(R.drawable.menu_exit);
	}

	public Bitmap getBitmapB() {
		return scaledBitmap(R.drawable.hud_unused_b);
	}

	public Bitmap getBitmapC() {
		return scaledBitmap(R.drawable.hud_title);
	}

	public Bitmap getBitmapD() {
		return scaledBitmap(R.drawable.hud_unused_d);
	}

	public Bitmap getBitmapE() {
		return scaledBitmap(R.drawable.hud_unused_e);
	}

	public Bitmap getBitmapF() {
		return scaledBitmap(R.drawable.hud_unused_f);
	}

	public Bitmap getBitmapP() {
		return scaledBitmap(R.drawable.menu_new_terrain);
	}

	/**
	 * The icons over the aircraft are placed 6 px apart, so they keep their size.
	 */
	public Bitmap getBitmapR() {
		return bitmap(R.drawable.hud_fire_rate);
	}

	public Bitmap getBitmapS() {
		// Unscaled, like getBitmapR and getBitmapT.
		return bitmap(R.drawable.hud_bomb);
	}

	public Bitmap getBitmapT() {
		return bitmap(R.drawable.hud_flak);
	}

	public Bitmap getBitmapV() {
		// Scaled, unlike the three icons above it.
		return scaledBitmap(R.drawable.hud_life);
	}

	public Bitmap getBitmapZ() {
		return scaledBitmap(R.drawable.hud_unused_z);
	}

	public Bitmap getBitmapq() {
		// The menu button images from here on are scaled to the current renderer scale at first
		// use.
		return scaledBitmap(R.drawable.menu_easy);
	}

	public Bitmap getBitmapr() {
		return scaledBitmap(R.drawable.menu_hard);
	}

	public Bitmap getBitmaps() {
		return scaledBitmap(R.drawable.menu_help);
	}

	public Bitmap getBitmapt() {
		return scaledBitmap(R.drawable.menu_back);
	}

	public Bitmap getBitmapu() {
		return scaledBitmap(R.drawable.menu_classic);
	}

	public Bitmap getBitmapv() {
		return scaledBitmap(R.drawable.menu_play);
	}

	public Bitmap getBitmapw() {
		return scaledBitmap(R.drawable.menu_buy);
	}

	public Bitmap getBitmapx() {
		return scaledBitmap(R.drawable.menu_highscores);
	}

	public Bitmap getBitmapy() {
		return scaledBitmap(R.drawable.menu_settings);
	}
}
