/*
 * Holds a destructible terrain layer in three synced forms: an ARGB_4444 terrain bitmap with its
 * own canvas, an int pixel cache of the same size where 0 means free and any other value solid,
 * and an RGB_565 composite of background plus terrain that drawTerrain blits to the screen. Edits
 * either write the cache and push it to the bitmap, or draw on the bitmap and read the affected
 * region back; region edits then repaint that rectangle of the composite, while whole-map edits
 * wait for refresh(). Most edits notify the HeightTracker, which scans the cache one row per
 * updateHighest call for the top terrain row. Carving can also clear terrain left unconnected,
 * using a flood fill over static scratch arrays shared by all instances.
 */
package crypto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public class TerrainMap {

    // scratch fields uses for performance - hopefully it will reduce some memory allocations - this class is not thread safe
    private static final int[] stack = new int[20000];
    /**
     * Sized for the largest carve radius removeFloatingPatches accepts plus its margin, indexed
     * [x][y]. Its size comes from Renderer.getScale when the class initializes, so a Renderer must
     * be constructed before TerrainMap is first used, or that call throws.
     */
    private static final boolean[][] occupancy = new boolean[(randomLargeRadius()+randomSmallRadius())*2+1][randomLargeRadius()
            +randomSmallRadius()+1];
    private static final Rect scratchRect = new Rect();

    private final Bitmap terrainBitmap;
    private final Bitmap compositeBitmap;
    private final Canvas terrainCanvas;
    private final Canvas compositeCanvas;
    private final Bitmap backgroundBitmap;
    /**
     * Row-major mirror of terrainBitmap, index y * width + x; HeightTracker reads it directly
     * through getPixels2.
     */
    private final int[] pixels;
    private final int width;
    private final int height;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint();
    private final HeightTracker heightTracker;
    /**
     * Result of isFree for points below the bottom edge; points beyond the other edges count as
     * free.
     */
    private boolean outsideBlocked;

    public TerrainMap(int width, int height) {
        try {
            this.width = width;
            this.height = height;
            this.pixels = new int[width * height];
            this.terrainBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            this.compositeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            this.terrainCanvas = new Canvas(terrainBitmap);
            this.compositeCanvas = new Canvas(compositeBitmap);
            this.backgroundBitmap = AppContext.get().createBitmap(width, height);
            this.heightTracker = new HeightTracker(width, height, this);
            outsideBlocked = false;
        } catch (OutOfMemoryError e) {
            LowMemoryState.markLowMemory();
            throw e;
        }
    }

    /** sets the value isFree returns for positions below the map */
    public void setOutsideBlocked(boolean isUnderground) {
        outsideBlocked = isUnderground;
    }

    /** check if given terrain location is free */
    public boolean isFree(int posX, int posY) {
        int size = width;
        int blocks = height;
        // a pixel value of 0 is free, any other value is terrain
        return posX < 0 || posY < 0 || posX >= size ? true : (posY >= blocks ? outsideBlocked : pixels[posY * size + posX] == 0);
    }

    /**
     * Returns the lowest free row of the run that starts at y and goes down column x: with rows 10
     * to 14 free and row 15 solid, a start at 10 gives 14. If the start is solid or off the map, y
     * comes back unchanged, and if nothing solid lies below, the last row is returned.
     */
    public int findGroundBelow(int x, int y) {
        int width2 = width;
        int height2 = height;
        int[] pixels2 = pixels;
        if (x < 0 || y < 0 || x >= width2 || y >= height2) {
            return y;
        } else {
            int index = y * width2 + x;
            if (pixels2[index] != 0) {
                return y;
            } else {
                int bottom = height2 - 1;
                while (y < bottom) {
                    y++;
                    index += width2;
                    // index points at row y here, so the returned row is the free one above it.
                    if (pixels2[index] != 0) {
                        return y - 1;
                    }
                }
                return bottom;
            }
        }
    }

    /** finds closest free row for given x and y */
    public float findNearestFreeRow(int x, int y, int maxDistance) {
        int width2 = width;
        int height2 = height;
        int[] pixel2 = pixels;
        // Off-map points give -1, as does a solid point with no free row within maxDistance rows.
        if (x >= 0 && x < width2 && y >= 0 && y < height2) {
            int index = y * width2 + x;
            if (pixel2[index] == 0) {
                return y;
            } else {
                int upperY = y - 1;
                int lowerY = y + 1;
                int upperIndex = upperY * width2 + x;
                int lowerIndex = lowerY * width2 + x;
                // Each round moves one row further, checking below before above, so at equal
                // distance the lower row wins: at y = 10 with rows 9 and 11 both free, 11 is
                // returned. Rows past an edge are skipped while the search goes on in the other
                // direction.
                for (int foo = 0; foo < maxDistance; foo++) {
                    if (lowerY < height2) {
                        if (pixel2[lowerIndex] == 0) {
                            return lowerY;
                        }
                    }
                    if (upperY >= 0) {
                        if (pixel2[upperIndex] == 0) {
                            return upperY;
                        }
                    }
                    upperY--;
                    lowerY++;
                    upperIndex -= width2;
                    lowerIndex += width2;
                }
                return -1;
            }
        } else {
            return -1;
        }
    }


    /** draws terrain on device context */
    public void drawTerrain(Canvas dc) {
        scratchRect.set(0, heightTracker.getHighest(), width, height);
        long time = Logger.yieldChecks ? TimingTracker.now() : 0L;
        // Only the composite is drawn; terrain edits appear here once a region update or refresh()
        // has repainted it.
        Renderer.drawFullBitmap(dc, compositeBitmap);
        if (Logger.yieldChecks) {
            TimingTracker.record(time, "draw terrain composite background", 101.5);
        }
    }

    /** creates a background bitmap from composition of background and terrain layer */
    private void composite() {
        long time = Logger.yieldChecks ? TimingTracker.now() : 0L;
        Canvas dc = compositeCanvas;
        // Full rebuild: background first, then terrain on top; terrain pixels of value 0 are fully
        // transparent, so the background shows through them.
        dc.drawBitmap(backgroundBitmap, 0, 0, null);
        if (Logger.yieldChecks) {
            time = TimingTracker.record(time, "create composite for draw - draw background", 101.48);
        }
        dc.drawBitmap(terrainBitmap, 0, 0, null);
        if (Logger.yieldChecks) {
            TimingTracker.record(time, "create composite for draw - draw terrain", 101.495);
        }
    }

    private void invalidateArea(int fromX, int fromY, int arrayWidth, int arrayHeight) {
        Rect areaToReplace = scratchRect;
        // Rect.set takes left, top, right and bottom, so the last two arguments are edge
        // coordinates, not sizes; callers pass x plus width.
        areaToReplace.set(fromX, fromY, arrayWidth, arrayHeight);
        invalidateRect(areaToReplace);
    }

    private void invalidateRect(Rect areaToReplace) {
        long time = Logger.yieldChecks ? TimingTracker.now() : 0L;
        Canvas composite = compositeCanvas;
        // Same two-layer order as composite(), limited to one rectangle.
        composite.drawBitmap(backgroundBitmap, areaToReplace, areaToReplace, null);
        if (Logger.yieldChecks) {
            time = TimingTracker.record(time, "create composite for draw - update by Area - background", 101.45);
        }
        composite.drawBitmap(terrainBitmap, areaToReplace, areaToReplace, null);
        if (Logger.yieldChecks) {
            TimingTracker.record(time, "create composite for draw - update by Area - terrain", 101.46);
        }
    }

    /** returns a pixel for teh given x and y */
    public int getPixel(int x, int y) {
        // No bounds check: x must be within 0 to width - 1 and y within 0 to height - 1.
        return pixels[y * width + x];
    }

    /**
     * Returns the live cache array itself, which HeightTracker scans row by row.
     */
    int[] getPixels2() {
        return pixels;
    }

    /**
     * updates the given rectangle area on the local cache from the terrain bitmap
     */
    private void updateRegion(int startX, int startY, int localWidth, int localHeight) {
        int screenWidth = width;
        int screenHeight = height;
        // Regions starting past the right or bottom edge, or with no size, are ignored.
        if (startX >= screenWidth || startY >= screenHeight || localHeight <= 0 || localWidth <= 0) {
            return; // out of bounds
        }
        int clampedX = startX > 0 ? startX : 0;
        int clampedY = startY > 0 ? startY : 0;
        // Trims the size so the region ends at the map edge: startX 90 with width 20 on a 100-wide
        // map becomes width 10.
        if (startX + localWidth >= screenWidth) {
            localWidth = screenWidth - startX;
        }
        if (startY + localHeight >= screenHeight) {
            localHeight = screenHeight - startY;
        }
        // only copy the affected region into the pixel cache
        terrainBitmap.getPixels(pixels, clampedY * screenWidth + clampedX, screenWidth, clampedX, clampedY, localWidth, localHeight);
        // Repaints the composite over the same rectangle, passed here as right and bottom edges.
        invalidateArea(clampedX, clampedY, localWidth + clampedX, localHeight + clampedY);
    }

    /**
     * fills the empty pixels from the given location down to the bottom of the terrain
     * with random colors of the given palette
     */
    public void fillColumns(int locX, int locY, int houseWidth, int[] colors) {
        int blocks = height;
        int size = width;
        // The columns must lie strictly inside the map: locX + houseWidth equal to the width is
        // rejected.
        if (locX < 0 || locX + houseWidth >= size || locY < 0 || locY >= blocks) {
            throw new IllegalArgumentException("locX: " + locX + ", locY: " + locY + ", houseWidth: " + houseWidth);
        } else {
            int[] pixels2 = pixels;
            int x, y, index;
            for (y = locY; y < blocks; y++) {
                index = y * size + locX;
                for (x = 0; x < houseWidth; x++) {
                    // Only free pixels get a color, so terrain already in the columns is kept.
                    if (pixels2[index] == 0) {
                        pixels2[index] = colors[RandomUtil.nextInt(colors.length)];
                    }
                    index++;
                }
            }
            // Pushes the columns from locY to the last row back to the terrain bitmap; neither the
            // height tracker nor the composite is updated here.
            terrainBitmap.setPixels(pixels2, locY * size + locX, size, locX, locY, houseWidth, blocks - locY);
        }
    }


    /** fills a rectangle with the given color */
    public void fillRect(int startX, int startY, int width2, int height2, int color) {
        // A zero color clears terrain; onTerrainChanged restarts the height search only for
        // nonzero colors at or above the current top row.
        heightTracker.onTerrainChanged(startY, color != 0);
        Paint fillPaint = paint;
        fillPaint.setColor(color);
        // Drawn on the bitmap first, then the region is read back into the cache.
        terrainCanvas.drawRect(startX, startY, startX + width2, startY + height2, fillPaint);
        if (startX <= 0) {
            startX = 0;
        }
        updateRegion(startX, startY, width2, height2);
    }

    /**
     * creates the terrain from heightmap
     */
    public void generateFromHeightmap(int[] terrainHeight) {
        // The top-row search starts over from row 0, since the whole map is replaced.
        heightTracker.reset();
        long time = Logger.yieldChecks ? TimingTracker.now() : 0L;
        int wWidth = width;
        int wHeight = height;
        int[] pixels2 = pixels;
        int yHeight, xWidth, index = 0;
        // copy the terrain texture, then clear every pixel above the height map
        Bitmap dummyBitmap = AppContext.get().createScratchBitmap(wWidth, wHeight);
        // The cache is first filled from a fresh scratch bitmap, which gives the terrain its
        // colors before the height map cuts it.
        dummyBitmap.getPixels(pixels2, 0, wWidth, 0, 0, wWidth, wHeight);
        for (yHeight = 0; yHeight < wHeight; yHeight++) {
            for (xWidth = 0; xWidth < wWidth; xWidth++) {
                // Column x stays solid from row terrainHeight[x] down: with terrainHeight[3] =
                // 100, rows 0 to 99 of column 3 are cleared. The array needs at least width
                // entries.
                if (terrainHeight[xWidth] > yHeight) {
                    pixels2[index] = 0;
                }
                index++;
            }
        }
        // Only the terrain bitmap is updated; the composite changes on the next refresh().
        terrainBitmap.setPixels(pixels2, 0, wWidth, 0, 0, wWidth, wHeight);
        if (Logger.yieldChecks) TimingTracker.record(time, "generateImageFromHeightmap", 0.5);
    }

    public void setPixel(int x, int y, int color) {
        // Updates tracker, bitmap and cache, but not the composite.
        heightTracker.onTerrainChanged(y, color != 0);
        terrainBitmap.setPixel(x, y, color);
        pixels[y * width + x] = color;
    }

    public void drawSprite(PhysicsObject sprite) {
        int x = (int) sprite.getX();
        int y = (int) sprite.getY();
        // The sprite's top row is reported as added terrain.
        heightTracker.onTerrainChanged(y, true);
        Bitmap bitmap = AppContext.get().getSpriteBitmap(sprite);
        final Matrix m = Renderer.buildTransform(sprite, x, y, sprite.isFacingLeft(), sprite.getRotation(), bitmap);
        terrainCanvas.drawBitmap(bitmap, m, null);
        if (sprite.getRotation() == 0) {
            updateRegion(x, y, bitmap.getWidth(), bitmap.getHeight());
        } else {
            // a rotated sprite may cover a larger area around its center
            int side = bitmap.getWidth() + bitmap.getHeight();
            // The square has side width plus height and is centered on the sprite center: a 20 by
            // 10 sprite updates a 30 by 30 square starting 15 pixels up and left of the center.
            int halfSide = side / 2;
            updateRegion((int) sprite.getCenterX() - halfSide, (int) sprite.getCenterY() - halfSide, side, side);
        }
    }

    public void drawBitmap(Bitmap bitmap, float scale, int x, int y) {
        heightTracker.onTerrainChanged(y, true);
        matrix.reset();
        matrix.preTranslate(x, y);
        matrix.preScale(scale, scale);
        // The scale applies before the move, so x and y are unscaled map coordinates; afterwards
        // the whole cache is read back, and the composite waits for refresh().
        terrainCanvas.drawBitmap(bitmap, matrix, null);
        // update bitmap cache
        terrainBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    public void refresh() {
        composite();
    }

    /**
     * Applies op to each pixel of a disc of radius radis around x and y: 0 darkens solid pixels, 1
     * clears them, 2 recolors solid pixels, any other value throws once a pixel is reached. The
     * edited rectangle is written to the terrain bitmap and repainted in the composite; when
     * clearing with removeLooseParts, unconnected terrain nearby is cleared too and the update
     * widens to that area.
     */
    public void carveCircle(int x, int y, int radis, int op, boolean removeLooseParts) {
        long time = Logger.yieldChecks ? TimingTracker.now() : 0L;
        // Reported as a removal, which leaves the height search alone even for ops 0 and 2.
        heightTracker.onTerrainChanged(y - radis, false);
        int blocks = height;
        int size = width;
        // Continues only when the disc's bounding box overlaps the map.
        if ((x - radis) < size && (y - radis < blocks)) {
            if ((x + radis) >= 0 && (y + radis) >= 0) {
                long saveTime = time;
                int rr = radis * radis;
                int[] pixels2 = pixels;
                int fromX = Math.max(0, x - radis);
                int fromY = Math.max(0, y - radis);
                int toX = Math.min(size, x + radis);
                int toY = Math.min(blocks, y + radis);
                int width2 = toX - fromX;
                int height2 = toY - fromY;
                int startIndex = fromY * size + fromX;
                // alter the pixels inside the circle
                for (int i = fromY; i < toY; i++) {
                    int dy = i - y;
                    int dyy = dy * dy;
                    int fooRadis = radis;
                    while (fooRadis * fooRadis + dyy > rr && fooRadis > 0) fooRadis--;
                    int lineStartX = x - fooRadis;
                    if (lineStartX <= 0) {
                        lineStartX = 0;
                    }
                    int lineEndX = x + fooRadis;
                    if (lineEndX >= size) {
                        lineEndX = size;
                    }
                    int fromIndex = i * size + lineStartX;
                    for (int j = lineStartX; j < lineEndX; j++) {
                        int color = pixels2[fromIndex];
                        switch (op) {
                        case 0:
                            // darken solid pixels to 70% of their color
                            if (color != 0) {
                                // Each channel is scaled by 0.7 and truncated, so 0x64, 0x48 and
                                // 0x32 become 70, 50 and 35. Subtracting 16777216 equals adding
                                // 0xFF000000 in 32-bit arithmetic, which sets the alpha bits.
                                color = ((int) (((0x00FF0000 & color) >> 16) * 0.7) << 16)
                                        + ((int) (((0x0000FF00 & color) >> 8) * 0.7) << 8)
                                        + ((int) ((0x000000FF & color) * 0.7)) - 16777216;
                                pixels2[fromIndex] = color;
                            }
                            break;
                        case 1:
                            // remove terrain
                            pixels2[fromIndex] = 0;
                            break;
                        case 2:
                            // recolor solid pixels
                            if (color != 0) {

                                // A fixed color replaces each solid pixel.
                                pixels2[fromIndex] = -22016;
                            }
                            break;
                        default:
                            throw new RuntimeException("unexpected OP: " + op);
                        }
                        fromIndex++;
                    }
                }
                if (Logger.yieldChecks) {
                    time = TimingTracker.record(time, "terrain - altered circle", 90.4);
                }
                int larger = 0;
                if (op == 1 && removeLooseParts) {
                    // Gets back the checked radius, which exceeds radis whenever the small radius
                    // is above zero, or 0 when radis is too large to check.
                    larger = removeFloatingPatches(pixels2, x, y, radis);
                }
                // The wider write covers pixels cleared outside the disc by the loose-part
                // removal.
                if (larger > radis && removeLooseParts) {
                    fromX = Math.max(0, x - larger);
                    fromY = Math.max(0, y - larger);
                    toX = Math.min(size, x + larger);
                    toY = Math.min(blocks, y + larger);
                    int w = toX - fromX;
                    int h = toY - fromY;
                    startIndex = fromY * size + fromX;
                    if (Logger.yieldChecks) {
                        time = TimingTracker.record(time, "terrain - altered circle - removed loose patches", 90.9);
                    }
                    terrainBitmap.setPixels(pixels2, startIndex, size, fromX, fromY, w, h);
                    invalidateArea(fromX, fromY, w + fromX, h + fromY);
                } else {
                    terrainBitmap.setPixels(pixels2, startIndex, size, fromX, fromY, width2, height2);
                    invalidateArea(fromX, fromY, fromX + width2, fromY + height2);
                }
                if (Logger.yieldChecks) {
                    TimingTracker.record(time, "terrain - altered circle - set pixels", 91.0);
                }
                if (Logger.yieldChecks) {
                    TimingTracker.record(saveTime, "terrain - altered circle total", 91.1);
                }
            }
        }
    }

    /**
     * removes floating parts from the bitmap when we just removed
     * something using the given x, y and radis
     *
     * @return radius of the checked area, 0 if nothing was checked
     */
    private int removeFloatingPatches(int[] pixels2, int x, int y, int radis) {
        // Large carves skip the check and return 0, so carveCircle uses the disc-sized update.
        if (radis > randomLargeRadius()) return 0;
        // The checked area reaches randomSmallRadius beyond the carve radius on each side, but
        // only covers rows from y - largestRadius down to y, since the grid is searchRadius rows
        // tall.
        int largestRadius = radis + randomSmallRadius();
        int diameter = largestRadius * 2 + 1;
        int searchRadius = largestRadius + 1;
        int relOffsetX = x - largestRadius;
        int relOffsetY = y - largestRadius;
        floodFill(pixels2, occupancy, diameter, searchRadius, randomSmallRadius(), x, y, relOffsetX, relOffsetY);
        int max = largestRadius;
        int width2 = this.width;
        int height2 = this.height;
        // Solid cells the flood fill did not reach are cleared; the border row and columns are
        // marked visited, so they are never cleared here.
        for (int i = 1; i < searchRadius; i++) {
            int ay = i + relOffsetY;
            int offsetY = width * ay;
            for (int j = 1; j < diameter; j++) {
                int ax = j + relOffsetX;
                // skip out-bounds and pixels connected to the border
                if (!occupancy[j][i] && ax >= 0 && ay >= 0 && ax < width2 && ay < height2) {
                    int index = ax + offsetY;
                    if (pixels2[index] != 0) {
                        pixels2[index] = 0;
                    }
                }
            }
        }
        // Returns largestRadius even when nothing was cleared.
        return max;
    }

    /**
     * marks all solid pixels of the grid around the given location that are
     * connected to the border of the grid
     */
    private void floodFill(int[] pixels2, boolean[][] pixelsHit, int gridWidth, int gridHeight, int randomRadius, int locX, int locY,
                           int relOffsetX, int relOffsetY) {
        // Clears the grid interior and marks the top and bottom rows and both side columns as
        // visited, so the fill never leaves the grid.
        for (int fillX = 1, fillY = 0; fillX < gridWidth - 1; fillX++) {
            for (int j = 1; j < gridHeight - 1; j++) {
                pixelsHit[fillX][j] = false;
            }
            // fill the border
            pixelsHit[fillX][fillY] = true;
            pixelsHit[fillX][gridHeight - 1] = true;
        }
        for (int i = 0; i < gridHeight; i++) {
            pixelsHit[0][i] = true;
            pixelsHit[gridWidth - 1][i] = true;
        }
        int random = randomRadius;
        int borderY = gridHeight - 2;
        int initialStackPos = 0;
        // Seeds: randomRadius cells near each end of the row above the bottom border, then the
        // whole first interior row, then the first and last interior columns. Solid terrain
        // reached from these counts as connected to the grid's edge.
        for (int a = 1; a <= random; a++) {
            stack[initialStackPos] = a;
            stack[initialStackPos + 1] = borderY;
            stack[initialStackPos + 2] = gridWidth - 1 - a;
            stack[initialStackPos + 3] = borderY;
            initialStackPos += 4;
        }
        for (int i = 1; i < gridWidth - 1; i++) {
            stack[initialStackPos] = i;
            stack[initialStackPos + 1] = 1;
            initialStackPos += 2;
        }
        for (int i = 1; i < gridHeight - 1; i++) {
            stack[initialStackPos] = 1;
            stack[initialStackPos + 1] = i;
            stack[initialStackPos + 2] = gridWidth - 2;
            stack[initialStackPos + 3] = i;
            initialStackPos += 4;
        }
        // The array works as a queue: pos1 reads and pos2 appends, and the loop ends when reading
        // catches up.
        int pos1 = 0;
        int pos2 = initialStackPos;
        int width2 = this.width;
        int height2 = this.height;
        int sub = stack.length - 8;
        while (pos2 > pos1) {
            int xx = stack[pos1++];
            int yy = stack[pos1++];
            // Visited cells, including the border, are skipped, which also keeps neighbour
            // coordinates inside the grid.
            if (pixelsHit[xx][yy]) continue;
            int rx = xx + relOffsetX;
            int ry = yy + relOffsetY;
            if (rx >= 0 && ry >= 0 && rx < width2 && ry < height2) {
                int index = ry * width2 + rx;
                // Only solid pixels are marked and spread to their four neighbours; free and
                // off-map cells stop the fill.
                if (pixels2[index] != 0) {
                    pixelsHit[xx][yy] = true;
                    // Neighbours are added only while at least eight slots remain before the end
                    // of the array; past that the fill stops spreading.
                    if (pos2 < sub) {
                        stack[pos2++] = xx;
                        stack[pos2++] = yy - 1;
                        stack[pos2++] = xx;
                        stack[pos2++] = yy + 1;
                        stack[pos2++] = xx - 1;
                        stack[pos2++] = yy;
                        stack[pos2++] = xx + 1;
                        stack[pos2++] = yy;
                    }
                }
            }
        }
    }

    /**
     * Advances the top-row scan by at most one row per call.
     */
    public void updateHighest() {
        heightTracker.computeHighest();
    }

    public int getHighest() {
        return heightTracker.getHighest();
    }

    /**
     * Both radius helpers scale a base size by Renderer.getScale, so they throw before a Renderer
     * exists.
     */
    private static int randomSmallRadius() {
        return (int) (15 * Renderer.getScale());
    }

    private static int randomLargeRadius() {
        return (int) (20 * Renderer.getScale());
    }

    /**
     * Frees the composite and terrain bitmaps; drawing or editing the map afterwards would use
     * recycled bitmaps.
     */
    public void recycle() {
        compositeBitmap.recycle();
        terrainBitmap.recycle();
    }
}
