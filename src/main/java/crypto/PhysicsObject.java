/*
 * Base for pooled game objects that move through a pixel terrain, collide by rectangle and can
 * ride on another object. init attaches the object to the pool, sizes it from its sprite and
 * resets every flag; tick then calls onUpdate, or onAttachedTick while the object has a parent,
 * and afterwards ticks its children. Position is the top-left corner in posX and posY. The probe
 * points, the hit rectangle and the rear point are cached and rebuilt lazily through the
 * pointsDirty, pointsStale, rectDirty and rearDirty flags, which the mutators set. Children are
 * ticked, drawn and killed along with their holder.
 */
package crypto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattack.javaalex.awt.geom.AffineTransform;

import java.util.ArrayList;

public class PhysicsObject extends Attachable {
    /**
     * One transform is shared by every instance; rotatePoints prepares it again on each call, so
     * no state carries from one object to the next.
     */
    private static final AffineTransform transform = new AffineTransform();

    /**
     * Top-left corner in world pixels; setPosition with absoluteXY converts a center into this
     * corner.
     */
    protected float   posX;
    protected float   posY;
    protected int     width;
    protected int     height;
    protected float   speed;
    protected Game    game;
    protected TerrainMap     terrain;
    protected TerrainGenerator level;
    private   boolean dead;
    protected boolean boundsIgnored;
    /**
     * When set, the step loops in moveX and moveY are skipped and isFree reports free.
     */
    protected boolean stuck;
    protected int     bounceCount;
    private   int     layer;
    /**
     * Sprite pixel data fetched from Renderer in init; Warhead passes it to its explosion.
     */
    int[]   pixelMask;
    protected int     halfWidth;
    protected int     halfHeight;
    private   Rect    hitRect;
    private   float   rotation;
    boolean spawned;
    /**
     * Half the default bitmap height, computed once in the constructor and passed as the third
     * argument of findNearestFreeRow in moveHorizontal.
     */
    private final int probeOffset;
    /**
     * Pixels trimmed from each side of the sprite to form the hit rectangle; hitBoxH is the same
     * trim applied to the top and to the bottom.
     */
    private int hitBoxInsetX;
    private int hitBoxH;
    int blockedX;
    int blockedY;

    /**
     * rectDirty makes updateRect rebuild hitRect, pointsDirty makes getPoints rotate and then
     * translate, pointsStale makes it only translate, and rearDirty makes getRearPoint rotate
     * again.
     */
    private boolean rectDirty;
    private boolean pointsDirty;
    private boolean rearDirty;

    protected float scale;

    private boolean pointsStale;

    private final ArrayList<PhysicsObject> children;
    private float shrinkX;
    private float shrinkY;
    private int rectMargin;
    /**
     * Scratch arrays owned by this instance and reused on every call, so no allocation happens per
     * tick: rearPointsA holds the unrotated left and right mid-edge points, B holds them rotated
     * and C holds the world result that getRearPoint returns.
     */
    private final Point2DFloat[] pointsBuf;
    private final Point2DFloat[] rearPointsA;
    private final Point2DFloat[] rearPointsB;
    private final Point2DFloat[] rearPointsC;
    /**
     * bodyPoints are the local probe points, rotPoints are those points rotated about the center
     * and worldPoints are those offset by posX and posY.
     */
    private Point2DFloat[] bodyPoints;
    private Point2DFloat[] rotPoints;
    private Point2DFloat[] worldPoints;
    private Missile parent;

    /**
     * probeOffset reads the AppContext bitmap, so that context has to exist before any instance is
     * constructed.
     */
    public PhysicsObject() {
        children = new ArrayList<PhysicsObject>();
        hitRect = new Rect();
        // By default there is a single probe point, placed at the bottom center in init.
        pointsBuf = new Point2DFloat[] { new Point2DFloat() };
        rearPointsA = new Point2DFloat[] { new Point2DFloat(), new Point2DFloat() };
        rearPointsB = new Point2DFloat[] { new Point2DFloat(), new Point2DFloat() };
        rearPointsC = new Point2DFloat[] { new Point2DFloat(), new Point2DFloat() };
        probeOffset = AppContext.getInstance().getDefaultBitmap().getHeight() / 2;
    }

    public void init(TerrainGenerator level, float x, float y, boolean absoluteXY, Game game) {
        init(level, x, y, absoluteXY, game, 10, 0.9f, 0.9f);
    }

    public void init(TerrainGenerator level, float x, float y, boolean absoluteXY, Game game, int layer) {
        init(level, x, y, absoluteXY, game, layer, 0.9f, 0.9f);
    }

    public void init(TerrainGenerator level, float x, float y, boolean absoluteXY, Game game, float initialRatio) {
        init(level, x, y, absoluteXY, game, 10, initialRatio, initialRatio);
    }

    /**
     * Order matters here: shrinkX and shrinkY are set before setSize, which derives the insets
     * from them, and setSize runs before setPosition, which uses halfWidth to convert a center.
     */
    public void init(TerrainGenerator level, float x, float y, boolean absoluteXY, Game game, int layer, float xScale, float yScale) {
        attach(game.objectPool);
        shrinkX = xScale;
        shrinkY = yScale;
        Bitmap bmp = AppContext.getInstance().getSpriteBitmap(this);
        setSize(bmp.getWidth(), bmp.getHeight());
        setPosition(x, y, absoluteXY);
        this.level = level;
        terrain = level.terrainMap;
        this.game = game;
        rotation = 0;
        // Default speed; Parachute, Plane and Warhead overwrite it after calling init.
        speed = game.getSpawnRate();

        // Bottom row, horizontal center: a 40x20 sprite gets the probe (20, 19).
        pointsBuf[0].setLocation(halfWidth, height - 1);
        allocatePoints(pointsBuf);

        pixelMask = Renderer.getPixels(this);

        this.layer = layer;
        // With spawned true, isFree skips its extra top and terrain-height checks.
        spawned = true;
        scale = 1f;
        // With boundsIgnored true, isFree does not reject positions past the level's side edges.
        boundsIgnored = true;
        stuck = false;
        dead = false;
        bounceCount = 0;
        pointsStale = true;
        pointsDirty = true;
        rearDirty = true;
        rectDirty = true;
        parent = null;
        // A pooled instance drops any riders left from its previous use.
        children.clear();
    }

    protected void setLayer(int i) {
        layer = i;
    }

    /**
     * Each inset is the pixels removed by the shrink ratio: a width of 100 with shrinkX 0.9 gives
     * hitBoxInsetX 10, and because the rectangle is trimmed on both sides it ends up 80 wide.
     */
    protected void setSize(int w, int h) {
        width  = w;
        height = h;
        halfWidth = w / 2;
        halfHeight = h / 2;
        hitBoxInsetX = Math.round(w - (w * shrinkX));
        hitBoxH = Math.round(h - (h * shrinkY));
        // Half the side of the square box used for rotated projectiles: w = h = 100 with both
        // ratios 0.9 gives (50 + 50 - 10) / 2 = 45, which is a 90-pixel square.
        rectMargin = (halfHeight + halfWidth - (hitBoxInsetX + hitBoxH)/2)/2;
        rearDirty = true;
        pointsDirty = true;
    }

    /**
     * Keeps a reference to the given array as the local probes and reallocates the output arrays
     * only when the probe count changes; pointsDirty has to be set afterwards, as init does, so
     * that getPoints rotates the new probes.
     */
    protected void allocatePoints(Point2DFloat[] points) {
        bodyPoints = points;
        if (rotPoints == null || rotPoints.length != bodyPoints.length) {
            int size = points.length;
            Point2DFloat[] arr = new Point2DFloat[size];
            for (int i=0; i<size; i++) {
                arr[i] = new Point2DFloat();
            }
            rotPoints = arr;
        }
        if (worldPoints == null || worldPoints.length != bodyPoints.length) {
            final int size = points.length;
            Point2DFloat[] arr = new Point2DFloat[size];
            for (int i=0; i<size; i++) {
                arr[i] = new Point2DFloat();
            }
            worldPoints = arr;
        }
    }

    /**
     * Marks rectDirty before updateRect, so the hit rectangle follows at once; with absoluteXY, a
     * 40x20 sprite at (100, 50) gets posX 80 and posY 40.
     */
    public void setPosition(float x, float y, boolean absoluteXY) {
        pointsStale = true;
        rectDirty = true;
        if (absoluteXY) {
            this.posX = x - halfWidth;
            this.posY = y - halfHeight;
        } else {
            posX = x;
            posY = y;
        }
        updateRect();
    }

    /**
     * Children on a lower layer are drawn before this sprite and the rest after it; both passes
     * cover the same index range.
     */
    public void draw(Canvas canvas) {
        ArrayList<PhysicsObject> myChildren = children;
        final int size = myChildren.size();
        PhysicsObject p;

        for (int i=0; i<size; i++) {
            p = myChildren.get(i);
            if (p.layer < layer) {
                p.draw(canvas);
            }
        }
        Renderer.drawSprite(canvas, this);
        for (int i=0; i<size; i++) {
            p = myChildren.get(i);
            if (p.layer >= layer) {
                p.draw(canvas);
            }
        }
    }

    /**
     * Stores the missile and registers this object as a child of the missile's target, so that
     * target now ticks, draws and kills it.
     */
    public void attachTo(Missile me) {
        parent = me;
        parent.target.addChild(this);
    }

    private void addChild(PhysicsObject p) {
        children.add(p);
    }

    private void removeChild(PhysicsObject p) {
        children.remove(p);
    }

    /**
     * Undoes attachTo by leaving the target's children, detaching the missile and clearing the
     * link; it does nothing when the object is not attached.
     */
    public void detach2() {
        if ( parent != null ) {
            parent.target.removeChild(this);
            parent.detach();
            parent = null;
        }
    }

    protected ArrayList<PhysicsObject> getChildren() {
        return children;
    }

    /**
     * Grows or shrinks this object around its center
     * 
     * @param change A number representing how many pixels are to be added to or subtracted from the width and height
     */
    protected void resize(float change) {
        // The change is truncated to int, so 2.7 grows each side by 2. Recentering keeps
        // getCenterX steady: width 40 plus 3 gives halfWidth 21, so posX moves back by 1.
        pointsStale = true;
        rectDirty = true;
        float prevCenterx = posX + halfWidth;
        float prevCentery = posY + halfHeight;

        setSize(width + (int)change, height + (int)change);

        float newCenterx = posX + halfWidth;
        float newCentery = posY + halfHeight;

        posX -= (newCenterx - prevCenterx);
        posY -= (newCentery - prevCentery);

        updateRect();
    }

    /**
     * A rotation change invalidates the probe points and the rear point but not hitRect; that
     * rectangle is rebuilt only after something sets rectDirty.
     */
    protected void addRotation(float degs) {
        pointsDirty = true;
        rearDirty = true;
        rotation += degs;        
    }

    protected void setRotation(float degs) {
        pointsDirty = true;
        rearDirty = true;
        this.rotation = degs;        
    }

    /**
     * Rebuilds only while rectDirty is set. A rotated Projectile gets a square of side 2 *
     * rectMargin around its center; every other object gets its sprite rectangle trimmed by the
     * insets, whatever its rotation.
     */
    protected void updateRect() {
        if ( rectDirty ) {
            rectDirty = false;
            Rect r = hitRect;
            int injX = hitBoxInsetX;
            int injY = hitBoxH;
            int topY  = (int) posY;
            int leftX = (int) posX;
            if ( rotation != 0) {
                //make a circular rectangle
                if ( this instanceof Projectile) {
                    int cx = leftX + halfWidth;
                    int cy = topY + halfHeight;
                    int m = rectMargin;
                    r.set(cx - m, cy - m, cx + m, cy + m);
                    // The early return is safe for the cache because rectDirty was cleared above.
                    return;
                }
            }
            r.set(leftX  + injX, topY  + injY, leftX + width - injX, topY + height - injY);
        }
    }

    /**
     * Returns whether the object is still alive after this tick and throws if init has not
     * attached it yet. Children are ticked after their holder so they see its new position, and
     * the hit rectangle is refreshed last.
     */
    public boolean tick() {
        if ( !attached )  {
            Log.d("foo", "object: " + getClass());
            throw new RuntimeException("move called on un-initialized object!");
        }
        // A dead object returns false without moving or ticking its children.
        if ( dead ) return false;
        if ( parent != null ) {
            final PhysicsObject targ = parent.target;
            if ( targ.isFacingLeft() ) {
                //mirror the attach offset across the parent's width
                this.setPosition(
                        targ.posX + targ.getWidth2() - parent.speedX - getWidth2() + parent.targetX,
                        targ.posY + parent.speedY - parent.targetY,
                    false);
            } else {
                // Offsets from the target's top-left corner using the missile's speed and target
                // fields.
                this.setPosition(
                    targ.posX + parent.speedX - parent.targetX,
                    targ.posY + parent.speedY - parent.targetY, 
                    false);
            }
            onAttachedTick();
        } else {
            onUpdate();
        }
        final ArrayList<PhysicsObject> c = children;
        if ( !c.isEmpty() ) {
            final int size = c.size();
            // The size is read once, so children added during this loop wait until the next tick.
            for ( int i=0; i<size; i++ ) {
                c.get(i).tick();
            }
        }
        updateRect();
        return !dead;
    }        

    protected void onUpdate() {
    }

    /** called each tick instead of onUpdate while attached to a parent */
    public void onAttachedTick() {
        throw new RuntimeException("Unimplemented adapter method ! - should only be invoked on children attachee objects");
    }

    /**
     * Returns the shared worldPoints array, which later calls overwrite, so callers should not
     * keep it across a move.
     */
    public Point2DFloat[] getPoints() {
        if ( pointsDirty ) {
            rotatePoints(bodyPoints, rotPoints, rotation, halfWidth, halfHeight);
            translatePoints(rotPoints, worldPoints, posX, posY);
            pointsDirty = false;
            pointsStale = false;
        } else if ( pointsStale ) {
            //only world values are updated
            translatePoints(rotPoints, worldPoints, posX, posY);
            pointsStale = false;
        }
        return worldPoints;
    }

    /**
     * Fills dst with src rotated by angle around the local center (halfWid, halfHeight); dst needs
     * at least src.length entries.
     */
    private static void rotatePoints(final Point2DFloat[] src, final Point2DFloat[] dst, float angle, float halfWid, float halfHeight) {
        final long start = Logger.yieldChecks ? TimingTracker.now() : 0;
        final int length = src.length;
        transform.b();
        transform.a(angle, halfWid, halfHeight);
        transform.a(src, 0, dst, 0, length);
        if ( Logger.yieldChecks ) {
            TimingTracker.record(start, "physics - object.rotating points", 40);
        }
    }

    /**
     * Shifts each point by the object's position; dst needs at least as many entries as src.
     */
    private static void translatePoints(final Point2DFloat[] src, final Point2DFloat[] dst, float offsetX, float offsetY) {
        final long start = Logger.yieldChecks ? TimingTracker.now() : 0;
        final int length = src.length;
        for (int i=0; i<length; i++) {
            dst[i].x = src[i].x + offsetX;
            dst[i].y = src[i].y + offsetY;
        }
        if ( Logger.yieldChecks ) {
            TimingTracker.record(start, "physics - object.translating points", 39.9);
        }
    }

    /**
     * Returns the rotated left mid-edge point, or the right one when the object faces left, offset
     * by the current position. The result lives in rearPointsC, and the next call for the same
     * side overwrites it.
     */
    public Point2DFloat getRearPoint() {
        final long start = Logger.yieldChecks ? TimingTracker.now() : 0;

        final Point2DFloat[] pointsA = this.rearPointsA;
        final Point2DFloat[] pointsB = this.rearPointsB;
        final Point2DFloat[] pointsC = this.rearPointsC;
        
        if ( rearDirty ) {
            pointsA[0].x = 0;
            pointsA[0].y = halfHeight;
            pointsA[1].x = width;
            pointsA[1].y = halfHeight;

            rotatePoints(pointsA, pointsB, rotation, halfWidth, halfHeight);
            rearDirty = false;
        }
        Point2DFloat dst = null;
        Point2DFloat src = null;
        if ( this.isFacingLeft() ) {
            dst = pointsC[1];
            src = pointsB[1];
        } else {
            dst = pointsC[0];
            src = pointsB[0];
        }
        dst.x = src.x  + posX;
        dst.y = src.y  + posY;
        if ( Logger.yieldChecks ) {
            TimingTracker.record(start, "physics - object.rear point translating points", 39.8);
        }
        return dst;
    }

    public float getCenterX() {
        return posX + halfWidth;
    }

    public float getCenterY() {
        return posY + halfHeight;
    }

    public float getBottomY() {
        return posY + height;
    }

    public float getX() {
        return posX;
    }

    public float getY() {
        return posY;
    }

    /** 
     *  returns: blocked outside the level: 0 - blocked inside the level: 1 - object moved: 2
     **/
    protected int moveHorizontal(float px) {
        px = px * Renderer.getScale();
        final long start = Logger.yieldChecks ? TimingTracker.now() : 0;
        try {
            final float oldX = posX;
            posX += px * speed;
            pointsStale = true;
            Point2DFloat[] points = getPoints();
            if ( posX < 0) {//stop running out of the left border
                posX = 0;
                pointsStale = true;
                points = getPoints();
            } else if ( posX + width >= level.getWidth()) {
                //stop running out of the right border
                posX = level.getWidth() - width;
                pointsStale = true;
                points = getPoints();
            }
            float rowHeight = terrain.findNearestFreeRow((int)points[0].x, (int)points[0].y, probeOffset);
            if ( rowHeight >=0 ) {
                if ( rowHeight != points[0].y ) {
                    // posY shifts by the difference: a probe at y 119 with a free row at 115 moves
                    // the object up by 4.
                    posY += rowHeight - points[0].y;
                    pointsStale = true;
                }
                return 2;
            } else {
                posX = oldX;
                // A full recompute is forced because posX reverted; the bounds test below still
                // reads the probe at the rejected position.
                pointsDirty = true;
                float x = points[0].x;
                float y = points[0].y;
                boolean inBounds = x >= 0 && x < level.getWidth() && y >= 0 && y < level.getHeight();
                return inBounds ? 1 : 0;
            }
        } finally {
            // Runs on every exit path, so the next updateRect always rebuilds.
            rectDirty = true;
            if ( Logger.yieldChecks ) {
                TimingTracker.record(start, "physics - Object.horizontalPlayerMove", 50.5);
            }
        }
    }

    /** 
     *  returns: object is stuck: 0 - object is out of bounds: 1 - object moved: 2
     **/
    protected int moveX(float px) {
        px = px * Renderer.getScale();
        final long start = Logger.yieldChecks ? TimingTracker.now() : 0;
        try {
            final float newVal = posX + (speed * px);
            // A px of 0 counts as leftward, but the target then equals posX, so the loop does not
            // run.
            final int direction = px > 0 ? 1 : -1;
            if ( !stuck ) {
                while (direction > 0 ? ((int)(posX + direction) < newVal) : (posX + direction > (int)newVal)) {//need this for rounding
                    posX += direction;
                    pointsStale = true;
                    if ( !isFree() )  {
                        posX -= direction;
                        return 0;
                    }
                }
            }
            pointsStale = true;
            posX = newVal;
            // Out of bounds means below the level, fully past either side or fully above the top,
            // judged at the new position.
            if (posY < level.getHeight() && posX + width >= 0 && posX < level.getWidth()) {
                if ( posY + height  >= 0 ) {
                    return 2;
                }
            }
            return 1;
        } finally {
            rectDirty = true;
            if ( Logger.yieldChecks ) {
                TimingTracker.record(start, "physics - Object.addToX", 50.1);
            }
        }
    }

    /**
     * @return: object is stuck: 0 - object is out of bounds: 1 - object moved: 2
     */
    protected int moveY(float py) {
        py = py * Renderer.getScale();
        final long start = Logger.yieldChecks ? TimingTracker.now() : 0;
        try {
            final float newVal = posY + (speed * py);
            final int direction = py > 0 ? 1 : -1;
            if ( !stuck ) {
                while ( (direction > 0) ? ((int)(posY + direction) < newVal) : ((posY + direction) > (int)newVal)) {//truncate for rounding
                    final float prevY = posY;
                    posY += direction;
                    pointsStale = true;
                    if ( !isFree()) {
                        pointsStale = true;
                        posY = prevY;
                        return 0;
                    }
                }
            }
            pointsStale = true;
            posY = newVal;
            if ( posY < level.getHeight() && posX + width >= 0 && posX < level.getWidth() ) {
                if ( posY + height  >= 0 ) {
                    return 2;
                }
            }
            return 1;
        } finally {
            rectDirty = true;
            if ( Logger.yieldChecks ) {
                TimingTracker.record(start, "physics - Object.addToY", 50);
            }
        }
    }

    /** moves in one step; when blocked returns 0 if clearSquare is set, otherwise falls back to moveY */
    protected int moveYAggressive(float px, boolean clearSquare) {
        final float rawPx = px;
        px = px * Renderer.getScale();
        long start = Logger.yieldChecks ? TimingTracker.now() : 0;
        try {
            final float oldY = posY;
            posY += ( speed * px);
            pointsStale = true;
            if ( stuck || isFree()) {
                final float y = posY;
                final float x = posX;
                if ( y < level.getHeight() && x + width >= 0 && x < level.getWidth() ) {
                    if ( y + height >= 0 ) {
                        return 2;
                    }
                }
                return 1;
            } else {
                posY = oldY;
                pointsStale = true;
                if ( clearSquare )  {
                    return 0;
                } else {
                    // moveY applies the render scale itself, so it gets the unscaled value.
                    return moveY(rawPx);
                }
            }
        } finally {
            rectDirty = true;
            if ( Logger.yieldChecks ) {
                TimingTracker.record(start, "physics - Object.addToYAgressive", 50);
            }
        }
    }

    /**
     * Terminates only once some position above is free; the flags are marked so the next isFree
     * reads the moved y.
     */
    void fallToGround() {
        //moves up one pixel at a time until the object is free
        while ( !isFree()) {
            pointsStale = true;
            rectDirty = true;
            posY--;
        }
    }

    /**
     * Before the object is spawned, a top above 0 or a bottom at or below terrain.getHighest() is
     * rejected first. Otherwise every probe is tested against the terrain and, when boundsIgnored
     * is false, the object's x range must fit inside the level width.
     */
    protected boolean isFree() {
        final float x = posX;
        final float y = posY;
        if ( !spawned ) {
            if ( y < 0 || (y + height >= terrain.getHighest())) return false;
        }
        if (stuck) {
            return true;
        } else {
            boolean free = true;
            final Point2DFloat[] points = getPoints();
            final int length = points.length;
            final int lvlWidth = level.getWidth();
            Point2DFloat p;
            int pointX;
            int pointY;
            // The loop keeps going after a hit, so blockedX and blockedY record the last blocked
            // probe.
            for (int i=0; i<length; i++) {
                p = points[i];
                pointX = (int)p.x;
                pointY = (int)p.y;
                if ( (!terrain.isFree(pointX, pointY)) || ( !boundsIgnored && (  !(x >= 0) || !(width + x <= lvlWidth)  ) ) ) {
                    blockedX = pointX;
                    blockedY = pointY;
                    free = false;
                }
            }
            return free;
        }
    }

    /**
     * Compares cached rectangles, which show the state at the last updateRect rather than any move
     * made since.
     */
    public boolean intersects(PhysicsObject other) {
        final Rect r2 = other.getHitRect();
        return Rect.intersects(getHitRect(), r2);
    }

    public Rect getHitRect() {
        return hitRect;
    }

    public int getWidth2() {
        return width;
    }

    public int getHeight2() {
        return height;
    }

    /**
     * The base object always reports facing right; Ship overrides this.
     */
    public boolean isFacingLeft() {
        return false;
    }

    public boolean isDead() {
        return dead;
    }

    /**
     * Children are always marked dead, recursively, whatever value is passed.
     */
    public void setDead(boolean dead) {
        this.dead = dead;

        final ArrayList<PhysicsObject> myChildren = children;
        final int size = myChildren.size();
        for (int i=0; i<size; i++) {
            myChildren.get(i).setDead(true);
        }
    }

    public float getRotation() {
        return rotation;
    }

    public float getHalfWidth() {
        return halfWidth;
    }

    public float getHalfHeight() {
        return halfHeight;
    }


}
