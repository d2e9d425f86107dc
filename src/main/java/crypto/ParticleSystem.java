/*
 * Keeps particle effects in two fixed pools of reusable Debris: normal particles, up to
 * maxParticles, and at most five sparks. Each add method reads directions, jitter and integers
 * from precomputed static tables through the shared cursor randomIndex, which wraps and is written
 * back so the next effect continues the sequence instead of repeating it. Requested counts go
 * through scaledCount, which applies countScale, the disabled flag and the free space. update
 * removes dead particles by swapping them past the live prefix, and draw renders that prefix;
 * timing is recorded when Logger.yieldChecks is set.
 */
package crypto;

import android.graphics.Canvas;
import android.graphics.Color;

import dk.lantevik.airattack.game.XorShiftRandom;

public class ParticleSystem {
    /**
     * ORed into every normal particle's color in addParticle, setting its top byte; sparks keep
     * the color they are given.
     */
    private final static int PARTICLE_ACTIVE = 0xff000000;
    private final static int PARTICLE_TYPE_NORMAL = 0;
    private final static int NUM_CACHED_RANDOMS = 1000;

    /**
     * addFire wraps its cursor at 997 and reads up to cursor plus 2, so the highest index is 998,
     * still inside the 1000-entry tables.
     */
    private final static int BIG_PRIME = 997;
    private static int maxParticles = 2500;
    /**
     * Static, so setCountScale changes counts for every ParticleSystem.
     */
    private static float countScale = 1;
    public final static float[] cosTable = new float[NUM_CACHED_RANDOMS];
    public final static float[] sinTable = new float[NUM_CACHED_RANDOMS];
    public final static float[] jitterTable = new float[NUM_CACHED_RANDOMS];
    public final static int[] randomInts = new int[NUM_CACHED_RANDOMS];
    /**
     * Shared by all instances and advanced by each add method.
     */
    public static int randomIndex;

    private final static int[] dissolveColors;
    private final static int[] gasColors = {0xff002200, 0xff006600, 0xff00aa00};
    private final static int[] fireColors = {0xff333333, 0xff666666, 0xff777777};

    /**
     * Entries below particleCount are live; the rest are dead particles kept for reuse, or null
     * until first needed.
     */
    private final Debris[] particles = new Debris[maxParticles];
    TerrainGenerator world;
    TerrainMap timer;
    private int particleCount = 0;
    // sparks are rare long-lived particles spawned by fire balls
    private final Debris[] sparks = new Debris[5];
    int sparkCount = 0;

    static {
        // Seed 1 in test mode makes the tables the same on every run.
        XorShiftRandom random = new XorShiftRandom(Logger.testMode ? 1 : System.nanoTime());
        for (int i = 0; i < NUM_CACHED_RANDOMS; i++) {
            float radians = random.nextFloat() * 2 * (float) Math.PI;
            cosTable[i] = (float) Math.cos(radians);
            jitterTable[i] = random.nextFloat();
            sinTable[i] = (float) Math.sin(radians);
            // Lookups such as rnd[i] % colors.length need these values to be non-negative.
            randomInts[i] = random.nextInt(Integer.MAX_VALUE);
        }

        // Loaded once when the class initializes, so AppContext must have an instance before the
        // first ParticleSystem is used.
        dissolveColors = AppContext.getInstance().loadPalette(AppContext.getInstance().getPaletteId());
    }

    public ParticleSystem(TerrainGenerator world) {
        this.world = world;
        timer = world.terrainMap;
    }

    private void addParticle(ParticleSystem limit, int color, float cenX, float cenY, float velX, float velY, float fricX, float fricY, int lifeLeft, int type) {
        // When the pool is full the particle is dropped without notice.
        if (particleCount < ParticleSystem.maxParticles) {
            Debris particle = particles[particleCount];
            // Slots are allocated once and reused after that.
            if (particle == null) {
                particle = particles[particleCount] = new Debris();
            }
            particleCount++;
            particle.init(limit, PARTICLE_ACTIVE | color, cenX, cenY, velX, velY, fricX, fricY, lifeLeft, type);
        }
    }

    private void addSpark(ParticleSystem limit, int color, float cenX, float cenY, float velX, float velY, float fricX, float fricY, int lifeLeft, int type) {
        if (sparkCount < sparks.length) {
            Debris spark = sparks[sparkCount];
            if (spark == null) {
                spark = sparks[sparkCount] = new Debris();
            }
            sparkCount++;
            spark.init(limit, color, cenX, cenY, velX, velY, fricX, fricY, lifeLeft, type);
        }
    }

    public void addExplosion(float x, float y, int[] colorArray, int numParticles) {
        addScaledExplosion(x, y, colorArray, numParticles, true, 1, 1);
    }

    private int scaledCount(int count) {
        // Compound assignment truncates to int: 10 with a scale of 0.25 gives 2.5, stored as 2.
        count *= countScale;
        if (count < 1) {
            count = 1;
        }
        if (disabled && count > 1) {
            count = 1;
        }
        // Capped by free space, so the result is 0 when the pool is full and otherwise at least 1;
        // with 2499 of 2500 used, any request becomes 1.
        int leftSpace = maxParticles - particleCount;
        if (count >= leftSpace) {
            count = leftSpace;
        }
        return count;
    }

    public void addScaledExplosion(float x, float y, int[] colorArray, int numParticles, boolean gravity, int type, float scale) {
        long n = Logger.yieldChecks ? TimingTracker.now() : 0;
        numParticles = scaledCount(numParticles);
        // Halved after scaling, so a request of 40 at scale 1 adds 20 particles and a scaled count
        // of 1 adds none.
        numParticles /= 2;
        int randomOffset = randomIndex;
        int[] rnd = randomInts;
        int colorCount = colorArray.length;
        float[] cos = cosTable;
        float[] sin = sinTable;
        for (int i = 0; i < numParticles; i++) {
            // Speed is 3 plus 1.5 times the jitter entry, times scale; cos and sin of the same
            // entry give the direction.
            float scale2 = 3 + jitterTable[randomOffset] * 1.5f;
            float velX = cos[randomOffset] * scale2 * scale;
            float velY = sin[randomOffset] * scale2 * scale;
            // Gravity goes in as a vertical friction term of 0.5.
            float gravityScale = gravity ? 0.5f : 0;
            // Colors cycle through colorArray by index; life is 15 plus the random integer modulo
            // 25.
            addParticle(this, colorArray[i % colorCount], x, y, velX, velY, 0, gravityScale, 15 + rnd[randomOffset] % 25, type);
            randomOffset = (randomOffset + 1) % NUM_CACHED_RANDOMS;
        }
        randomIndex = randomOffset;
        if (Logger.yieldChecks) {
            TimingTracker.record(n, "particleSystem - addExplosion", 52.01);
        }
    }

    public void addTrail(float x, float y, float trailX, float trailY) {
        // When disabled, trails add nothing, unlike the scaled effects, which drop to one
        // particle.
        if (disabled) {
            return;
        }
        int randomOffset = randomIndex;
        float[] jitter = jitterTable;
        int count = 1;
        for (int i = 0; i < count; i++) {
            // Each particle uses two table entries, one per axis, shifting the trail velocity by
            // the entry minus 0.5.
            float velX = trailX + (jitter[randomOffset] - 0.5f);
            randomOffset = (randomOffset + 1) % NUM_CACHED_RANDOMS;
            float velY = (float) (trailY + (jitter[randomOffset] - 0.5));
            addParticle(this, 0xffffffff, x, y, velX, velY, 0, 0, 2 + randomInts[randomOffset] % 5, PARTICLE_TYPE_NORMAL);
            randomOffset = (randomOffset + 1) % NUM_CACHED_RANDOMS;
        }
        randomIndex = randomOffset;
    }

    public void addDissolve(float x, float y, int numParticles) {
        long n = Logger.yieldChecks ? TimingTracker.now() : 0;
        int randomOffset = randomIndex;
        float[] jitter = jitterTable;
        int[] rnd = randomInts;
        numParticles = scaledCount(numParticles);
        int halfParticles = numParticles / 2;
        // Steps by 3 across numParticles: a count of 30 adds 10 particles from x-15 to x+12.
        for (int i = 0; i < numParticles; i += 3) {
            float scale = -2 * jitter[randomOffset];
            addParticle(this, dissolveColors[rnd[randomOffset] % dissolveColors.length], x - halfParticles + i, y, 0, scale, 0, 0, 10, PARTICLE_TYPE_NORMAL);
            randomOffset = (randomOffset + 1) % NUM_CACHED_RANDOMS;
        }
        randomIndex = randomOffset;
        if (Logger.yieldChecks) {
            TimingTracker.record(n, "particleSystem - addDissolve", 52.03);
        }
    }

    public void addGas(float x, float y, int numParticles) {
        long n = Logger.yieldChecks ? TimingTracker.now() : 0;
        int randomOffset = randomIndex;
        float[] ft = jitterTable;
        int[] rnd = randomInts;
        // Divided by 25 before scaling, so 100 gives 4 particles, each at x plus jitter times 100
        // minus 50; fewer than 25 still gives 1 through scaledCount.
        int count = scaledCount(numParticles / 25);
        int halfParticles = numParticles / 2;
        for (int i = 0; i < count; i++) {
            float ox = x + ft[randomOffset] * numParticles - halfParticles;
            int index = 1 + randomOffset;
            addParticle(this, gasColors[rnd[randomOffset] % gasColors.length], ox, y, 0, -1 - ft[index % ft.length], 0, 0, 20 + rnd[index % rnd.length] % 10, PARTICLE_TYPE_NORMAL);
            // Two entries per particle, wrapped by table length.
            randomOffset = (index + 1) % ft.length;
        }
        randomIndex = randomOffset;
        if (Logger.yieldChecks) {
            TimingTracker.record(n, "particleSystem - addGas", 52.04);
        }
    }

    public void addFire(float x, float y, int numParticles) {
        long n = Logger.yieldChecks ? TimingTracker.now() : 0;
        // Reduced modulo BIG_PRIME so the +1 and +2 reads below stay in range.
        int randomOffset = randomIndex % BIG_PRIME;
        float[] ft = jitterTable;
        int[] rnd = randomInts;

        int count = scaledCount(numParticles / 21);
        int halfParticles = numParticles / 2;
        // Flame particles alternate between two colors and use three entries each.
        for (int i = 0; i < count; i++) {
            float ox = x + ft[randomOffset] * numParticles - halfParticles;
            float oy = y + ft[randomOffset + 1] * 12 - 6;
            int color = (i % 2 == 1) ? 0xffffc800 : 0xffffff00;
            addParticle(this, color, ox, oy, 0, -ft[randomOffset + 2], 0, 0, 10, PARTICLE_TYPE_NORMAL);
            randomOffset = (randomOffset + 3) % BIG_PRIME;
        }

        // Smoke, with the same count, is skipped entirely while disabled.
        for (int i = 0; !disabled && i < count; i++) {
            float ox = x + ft[randomOffset] * numParticles;
            int index = 1 + randomOffset;
            addParticle(this, fireColors[rnd[randomOffset] % fireColors.length], ox - halfParticles, y - 5, 0, -1 - ft[index], 0, 0, 30 + rnd[index] % 30, PARTICLE_TYPE_NORMAL);
            randomOffset = (index + 1) % BIG_PRIME;
        }
        randomIndex = randomOffset;
        if (Logger.yieldChecks) {
            TimingTracker.record(n, "particleSystem - addFire", 52.05);
        }
    }

    public void addEmpExplosion(float x, float y) {
        long n = Logger.yieldChecks ? TimingTracker.now() : 0;
        // One scaled count serves both rings, so up to twice it is requested; with 2400 of 2500
        // used, the first ring takes the last 100 slots and the second adds nothing.
        int numParticles = scaledCount(200);
        int randomOffset = randomIndex;
        float[] cos = cosTable;
        float[] sin = sinTable;
        for (int i = 0; i < numParticles; i++) {
            float vx = 30 * cos[randomOffset];
            float vy = 30 * sin[randomOffset];
            addParticle(this, Color.BLUE, x, y, vx, vy, 0, 0, 100, PARTICLE_TYPE_NORMAL);
            randomOffset = (randomOffset + 1) % NUM_CACHED_RANDOMS;
        }

        // Slow ring: speed 1 with a friction term twice the velocity.
        for (int i = 0; i < numParticles; i++) {
            float vx = 1 * cos[randomOffset];
            float vy = 1 * sin[randomOffset];
            addParticle(this, Color.BLUE, x, y, vx, vy, vx * 2, vy * 2, 100, PARTICLE_TYPE_NORMAL);
            randomOffset = (randomOffset + 1) % NUM_CACHED_RANDOMS;
        }
        randomIndex = randomOffset;
        if (Logger.yieldChecks) {
            TimingTracker.record(n, "particleSystem - addEmpExplosion", 52.06);
        }
    }

    public void update() {
        int highest = timer.getHighest();
        int height = world.getHeight();
        // A dead particle swaps with the last live one and i stays put, so the moved particle is
        // checked in the same pass; order is not kept.
        for (int i = 0; i < particleCount; ) {
            Debris particle = particles[i];
            if (!particle.update(highest, height)) {
                particleCount--;
                particles[i] = particles[particleCount];
                // The dead Debris moves past the live range and is reused by addParticle.
                particles[particleCount] = particle;
            } else {
                i++;
            }
        }
        for (int i = 0; i < sparkCount; ) {
            Debris spark = sparks[i];
            if (!spark.update(highest, height)) {
                sparkCount--;
                sparks[i] = sparks[sparkCount];
                sparks[sparkCount] = spark;
            } else {
                i++;
            }
        }
    }

    public void draw(Canvas g) {
        long n = Logger.yieldChecks ? TimingTracker.now() : 0;
        for (int i = 0; i < particleCount; i++) {
            particles[i].draw(g);
        }
        // Sparks are drawn after normal particles.
        for (int i = 0; i < sparkCount; i++) {
            sparks[i].draw(g);
        }
        if (Logger.yieldChecks) {
            TimingTracker.record(n, "draw particles", 102);
        }
    }

    public void addFireBall(float cenX, float cenY, int numParticles, int maxLife, float scale, boolean sparks) {
        long n = Logger.yieldChecks ? TimingTracker.now() : 0;
        numParticles = scaledCount(numParticles);
        int randomOffset = randomIndex;
        float[] rnd = jitterTable;
        int[] intRnd = randomInts;
        float[] cos = cosTable;
        float[] sin = sinTable;
        for (int i = 0; i < numParticles; i++) {
            int color = 0;
            switch (i % 3) {
                case 0:
                    color = 0xffffff00;
                    break;
                case 1:
                    color = 0xffffc800;
                    break;
                case 2:
                    color = 0xff888888;
                    break;
            }

            // scale stretches only the horizontal speed.
            float scale2 = 2 * rnd[randomOffset];
            float velX = cos[randomOffset] * scale2 * scale;
            float velY = sin[randomOffset] * scale2;

            float fricX = velX / maxLife;
            float fricY = velY / maxLife;
            // Passed negated, so velY 1 with maxLife 20 gives fricY 0.05 - 0.05 = 0 for the
            // vertical term.
            fricY -= 0.05f;

            // An entry whose integer is a multiple of 1000 becomes a spark when sparks is set; it
            // then takes no normal slot, and addSpark drops it once all five spark slots are used.
            if (intRnd[randomOffset] % 1000 == 0 && sparks) {
                addSpark(this, 0xffffAA00, cenX, cenY, velX, velY, 0, -fricY, 500, 2);
            } else {
                addParticle(this, color, cenX, cenY, velX, velY, -fricX, -fricY, maxLife, 0);
            }
            randomOffset = (randomOffset + 1) % NUM_CACHED_RANDOMS;
        }
        randomIndex = randomOffset;
        if (Logger.yieldChecks) {
            TimingTracker.record(n, "particleSystem - addFireBall", 52.09);
        }
    }

    public void addRisingParticle(float x, float y, int maxLife, int targetY) {
        long n = Logger.yieldChecks ? TimingTracker.now() : 0;
        int halfLife = maxLife / 2;
        int[] rnd = randomInts;
        float[] jitter = jitterTable;
        // Modulo 999 keeps randomOffset + 1 at most 998.
        int randomOffset = randomIndex % (NUM_CACHED_RANDOMS - 1);
        // Requests five particles, not passed through scaledCount.
        for (int i = 0; i < 5; i++) {
            int randomOffset2 = randomOffset + 1;
            int sparker = rnd[randomOffset] % 10;
            int dent = rnd[randomOffset2] % 10;
            float startPosX = x + jitter[randomOffset] * maxLife - halfLife;
            int life = sparker + 40;
            // Vertical speed is the distance to targetY over life times Renderer.getScale(): y
            // 300, targetY 100, life 40 and scale 1 give -5.
            addParticle(this, 0xff888888, startPosX, y + dent - 5, 0, -((y - targetY) / (life * Renderer.getScale())), 0, 0, life, PARTICLE_TYPE_NORMAL);
            randomOffset = (randomOffset + 2) % (NUM_CACHED_RANDOMS - 1);
        }
        randomIndex = randomOffset;
        if (Logger.yieldChecks) {
            TimingTracker.record(n, "particleSystem - addRisingParticle", 52.1);
        }
    }

    public void addVacuumExplosion(float startPosX, float startPosY, int maxLife) {
        long n = Logger.yieldChecks ? TimingTracker.now() : 0;
        int numParticles = scaledCount(400);
        int randomOffset = randomIndex;
        float[] cos = cosTable;
        float[] sin = sinTable;
        float[] rnd = jitterTable;
        for (int i = 0; i < numParticles; i++) {
            float scale2 = 5 + 2 * rnd[randomOffset];
            float velX = scale2 * cos[randomOffset];
            float velY = scale2 * sin[randomOffset];
            // The cursor moves before addParticle, but this particle's values were already read.
            randomOffset = (randomOffset + 1) % NUM_CACHED_RANDOMS;
            // Friction divides by the integer maxLife / 2: maxLife 40 gives -velocity / 20.
            addParticle(this, 0xff888888, startPosX, startPosY, velX, velY, -velX / (maxLife / 2), -velY / (maxLife / 2), maxLife, PARTICLE_TYPE_NORMAL);
        }
        randomIndex = randomOffset;
        if (Logger.yieldChecks) {
            TimingTracker.record(n, "particleSystem - addVacuumExplosion", 52.11);
        }
    }

    /**
     * Caps every scaled count at 1 and turns off trails and fire smoke.
     */
    private boolean disabled;

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public static void setCountScale(float scale) {
        countScale = scale;
    }
}
