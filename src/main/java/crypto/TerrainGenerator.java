/*
 * Builds random 2D terrain in a fixed order. A midpoint-displacement heightmap is made, shifted
 * until the ground fills the requested fraction of the area, drawn into a TerrainMap, edged with
 * grass and lined with houses and trees. Heights hold the surface y for each column, and larger y
 * means lower ground. After construction, the other methods query pixels, carve circles, draw
 * sprites and draw the map through the same TerrainMap.
 */
package crypto;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class TerrainGenerator {
    int height;
    int width;
    private final double groundFraction;

    /**
     * Colour arrays are taken from AppContext when the object is created. Grass uses surfaceTiles
     * and house foundations use undergroundTiles.
     */
    int[] surfaceTiles = AppContext.getInstance().grassColors;
    int[] undergroundTiles = AppContext.getInstance().dirtColors;
    private int[] heights;
    public TerrainMap terrainMap;

    private TerrainGenerator(int width, int height, double groundFraction)
    {
        this.height = height;
        this.width = width;
        this.groundFraction = groundFraction;
        terrainMap = new TerrainMap(width, height);
        // The fraction must lie strictly between 0 and 1, otherwise construction throws.
        if (groundFraction<=0 || groundFraction >= 1)
        {
            throw new RuntimeException("Fraction ground must be between 0 and 1!");
        }
        generateTerrain();
        // The map is refreshed only after generation has painted everything.
        terrainMap.refresh();
    }

    public static TerrainGenerator create(int width, int height, double fractionOfGround)
    {
        return new TerrainGenerator(width, height, fractionOfGround);
    }

    private final void generateTerrain() {
        // For height 500, the surface ends start between y 400 and 474.
        int highestTerrain = height * 4 / 5;
        int lowestTerrain = (height - highestTerrain) * 3 / 4 + highestTerrain;
        boolean timing = Logger.yieldChecks;
        long now = 0L;
        long start = timing ? TimingTracker.now() : 0L;
        if (Logger.yieldChecks)
            now = TimingTracker.now();
        generateHillyTerrain(lowestTerrain, highestTerrain, randomParams());
        if (Logger.yieldChecks)
            now = TimingTracker.record(now, "Generate terrain - Generate hills, houses and trees", 0.1);
        // updateHighest is called once for every map row.
        for (int i = 0; i < height; i++) {
            terrainMap.updateHighest();
        }
        if (Logger.yieldChecks)
            TimingTracker.record(now, "Generate terrain - compute Highest", 0.2);
        if (Logger.yieldChecks)
            TimingTracker.record(start, "Generated terrain", 0.4);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getTerrainAt(int x, int y) {
        // Coordinates outside the map return −1 instead of touching the map.
        if (x >=width || y >=height || x < 0 || y < 0) {
            return -1;
        } else {
            return terrainMap.getPixel(x,y);
        }
    }

    public void placeTile(int xOfHit, int yOfHit, int radius, boolean blocking) {
        // Passes value 1 and flag true to carveCircle.
        terrainMap.carveCircle(xOfHit,yOfHit, radius, 1, true);
    }

    public void placeObject(int x, int y, int bmWidth, int radius) {
        // Passes value 0 and flag false to carveCircle.
        terrainMap.carveCircle(x, y, radius, 0, false);
    }

    public void addSprite(PhysicsObject sprite) {
        terrainMap.drawSprite(sprite);
    }

    public void drawBlock(int left, int top, int blockSize, int endY, int colorToUse) {
        terrainMap.fillRect(left, top, blockSize, endY, colorToUse);
    }

    public void finish() {
        terrainMap.recycle();
    }

    public void resetMap()
    {
        terrainMap.updateHighest();
    }


    private static int getBlockCount() {
        return 15;
    }

    private static int randomRange8() {
        // This is not random: it is 8 times the render scale, truncated, so scale 1.5 gives 12.
        return (int) (Renderer.getScale() * 8);
    }

    private static int randomRange3() {
        return (int) (Renderer.getScale()*3);
    }

    public void draw(Canvas canvas) {
        terrainMap.drawTerrain(canvas);
    }

    public void placeObjects() {
        // Makes 15 random probes, and only probes landing on a pixel equal to −22016 add a hill,
        // so fewer hills may appear.
        for (int i = 0; i < getBlockCount(); i++)
        {
            int x = RandomUtil.nextInt(width);
            int y = RandomUtil.nextInt(height);
            if (getTerrainAt(x, y)== -22016)
            {
                addHill(x,y);
            }
        }
    }

    public void addHill(int x, int y) {
        // add a hill
        terrainMap.carveCircle(x, y, randomRange8(), 2, false);
        // At scale 1, an outer circle of radius 8 with value 2 is overlaid by a radius-5 circle
        // with value 1.
        terrainMap.carveCircle(x, y, randomRange8() - randomRange3(), 1, false);
    }

    private void generateHillyTerrain(int lowestTerrain, int highestTerrain, TerrainParams params) {
        long now = Logger.yieldChecks ? TimingTracker.now() : 0L;
        // Throws unless the lower bound's y is larger than the upper bound's.
        if (lowestTerrain <= highestTerrain)
            throw new RuntimeException("lowestTerrain must be greater than highestTerrain");
        heights = new int[width];
        // initialize first and last y-coordinate of the terrain
        heights[0] = highestTerrain + RandomUtil.nextInt(lowestTerrain - highestTerrain);
        heights[width - 1] = highestTerrain + RandomUtil.nextInt(lowestTerrain - highestTerrain);
        // The field must be set before midpointDisplace, which divides by it.
        roughness = params.roughness;

        if (Logger.yieldChecks)
            now = TimingTracker.record(now, "generate terrain - generateHillyTerrain - init", 10001.0);
        // The recursion fills every index between the two ends.
        midpointDisplace(0, width - 1);

        if (Logger.yieldChecks)
            now = TimingTracker.record(now, "generate terrain - generateHillyTerrain - heightmap", 10002.0);
        // Must run before drawing, since it moves the whole surface.
        liftLower();
        if (Logger.yieldChecks)
            now = TimingTracker.record(now, "generate terrain - generateHillyTerrain - liftlower", 10003.0);
        terrainMap.generateFromHeightmap(heights);
        if (Logger.yieldChecks)
            now = TimingTracker.record(now, "generate terrain - generateHillyTerrain - image", 10004.0);

        // Grass is painted before houses and trees so that they are drawn over it.
        paintGrass();
        if (Logger.yieldChecks)
            now = TimingTracker.record(now, "generate terrain - generateHillyTerrain - grass", 10005.0);

        placeHousesAndTrees(params.houseSpacing, params.treeSpacing);
        if (Logger.yieldChecks)
            TimingTracker.record(now, "generate terrain - generateHillyTerrain - houses,trees", 10006.0);

    }

    TerrainParams randomParams() {
        TerrainParams params = new TerrainParams(this);
        // Determine roughness parameter
        switch (RandomUtil.nextInt(6)) {
            case 0:
                params.roughness = 1;
                break;
            case 1:
                params.roughness = 2;
                break;
            case 2:
                params.roughness = 4;
                break;
            case 3:
                params.roughness = 6;
                break;
            case 4:
                params.roughness = 8;
                break;
            case 5:
                params.roughness = 25;
                break;
        }
        params.treeSpacing = pickHillSize();
        params.houseSpacing = pickHillSize();
        if (params.roughness == 1) {
            params.treeSpacing = params.treeSpacing + 100;
            params.houseSpacing = params.houseSpacing + 50;
        }
        // restrictions
        params.houseSpacing = 50;
        params.houseSpacing = 50;
        // houseSpacing always ends as 50. treeSpacing is 50, 300 or 2000, with 100 added when
        // roughness is 1.
        return params;
    }

    private int pickHillSize() {
        switch (RandomUtil.nextInt(3)) {
            case 0:
                return 50;
            case 1:
                return 300;
            case 2:
                return 2000;
        }
        throw new RuntimeException("invalid case");
    }

    /**
     * The field stays at −100 until generateHillyTerrain sets it.
     */
    private int roughness = -100;
    /**
     * Recursive midpoint displacement of the heights between the two indices.
     */
    private void midpointDisplace(int leftIndex, int rightIndex) {
        // Stops when no index lies between the two ends.
        if (leftIndex + 1 >= rightIndex)
            return;
        int middleIndex = (leftIndex + rightIndex) / 2;
        // assign midpoint the average y-value of the left and right points plus a random displacement
        heights[middleIndex] = (heights[leftIndex] + heights[rightIndex]) / 2 + (RandomUtil.nextInt(rightIndex - leftIndex) - (rightIndex - leftIndex) / 2) / roughness;
        midpointDisplace(leftIndex, middleIndex);
        midpointDisplace(middleIndex, rightIndex);
    }

    private void placeHousesAndTrees(int maxHouseDistance, int maxTreeDistance) {
        // Two cursors race along the width. x places houses and is spaced by maxTreeDistance. y
        // places trees and is spaced by maxHouseDistance. The loop stops when either cursor
        // reaches 100 px from the right edge.
        int x = 100 + RandomUtil.nextInt(maxTreeDistance);
        int y = 100 + RandomUtil.nextInt(maxHouseDistance);
        int endPoint = width - 100;
        while (x < endPoint && y < endPoint) {
            // Whichever cursor is behind places next, and the object's width moves both cursors,
            // which keeps houses and trees from overlapping.
            if (x < y) {
                int houseScale = RandomUtil.nextInt(3);
                // Returns 0 when the house does not fit, so only the random gap moves x.
                int widthOfHouse = createHouse(x, houseScale);
                x += widthOfHouse;
                y += widthOfHouse;
                x += RandomUtil.nextInt(maxTreeDistance);
            } else {
                Bitmap tree = AppContext.getInstance().getTreeBitmap();
                int createTree = createTree(y, tree);
                y+=createTree;
                y += RandomUtil.nextInt(maxHouseDistance);
                x += createTree;
            }
        }
    }

    private int createHouse(int startX, int buildingHeight)
    {
        long now = Logger.yieldChecks ? TimingTracker.now() : 0L;

        Bitmap houseBm = AppContext.getInstance().getHouseBitmap();
        int houseWidth = houseBm.getWidth();
        int endX = startX + houseWidth;

        int houseHeight = houseBm.getHeight();
        if (startX <= 0 || endX >=width)
            return 0;
        // find lowest y between buildingStart and buildingEnd
        int lowestY = startX;
        // This keeps the index of the smallest height value, which is the highest ground under the
        // footprint.
        for (int i = startX; i < endX; i++) {
            if (heights[i] < heights[lowestY]) {
                lowestY = i;
            }
        }
        
         int[] dirt = this.undergroundTiles;
         // Fills the footprint with dirt colours, starting 7 px above that ground and capped at
         // height − 2.
         terrainMap.fillColumns(startX, Math.min(heights[lowestY] - 6 - 1, height -2), houseWidth,dirt);
        // put building
        int yOfFirstFloor = Math.min(heights[lowestY] - 6 - 1, height -2) - houseHeight;
        terrainMap.drawBitmap(houseBm, 1.0f, startX, yOfFirstFloor);
        
        // Extra floors are removed while the top would rise above one third of the height. With
        // height 600, a base floor at 300, floors 80 px high and 2 extra floors, the top would be
        // at 140, so one extra floor is dropped, leaving its top at 220.
        while (buildingHeight > 1 && (yOfFirstFloor - (houseHeight * buildingHeight) < height * ((float) 1 / 3))) {
            buildingHeight--;
        }

        // These floors come on top of the base floor, so buildingHeight 0 still draws one floor.
        for (int i = 0; i < buildingHeight; i++) {
            yOfFirstFloor -= houseHeight;
            terrainMap.drawBitmap(houseBm, 1.0f, startX, yOfFirstFloor);
        }
        
        if (Logger.yieldChecks)
            TimingTracker.record(now, "generate terrain - createHouse", 10010.0);
        return houseBm.getWidth();
    }

    private int createTree(int startX, Bitmap treeBm) {
        long now;
        now = Logger.yieldChecks ? TimingTracker.now() : 0L;
        // The scale lies above 0.4 and up to 0.5.
        float resizeFactor = 0.5f - RandomUtil.nextFloat()*0.10f;
        // This local width hides the field, so the bound check below uses this.width.
        int width = (int)(treeBm.getWidth() * resizeFactor);

        int treeX = startX + width/2;
        // The footprint is 90 scaled pixels wide, centred half a bitmap width after startX. At
        // scale 0.5 with a 120 px bitmap, it runs from startX + 8 to startX + 52.
        int treeWidth = (int) (90 * resizeFactor);
        int treeStart = treeX - treeWidth / 2;
        int treeEnd = treeX + treeWidth / 2;
        if (treeEnd < this.width) {
            int lowestY = heights[treeStart];
            int highestY = lowestY;
            for (int i = treeStart + 1; i < treeEnd; i++) {
                if (heights[i] < lowestY) {
                    lowestY = heights[i];
                }
                if (heights[i] > highestY) {
                    highestY = heights[i];
                }
            }
            // The deepest ground under the footprint is used, raised 6 px to match the painted
            // grass band.
            lowestY = highestY;
            lowestY-=6;

            float baseOffset = 20;
            // The bitmap is lowered by 20 scaled pixels so its base sinks into the ground. At
            // scale 0.5 with a 200 px bitmap and ground at 400, the top lands at 310.
            Float floatY = new Float(lowestY - treeBm.getHeight() * resizeFactor + baseOffset * resizeFactor);
            int y;
            y = floatY.intValue();
            int top = Math.min(y, height);
            terrainMap.drawBitmap(treeBm, resizeFactor ,startX, top);
        }
        if (Logger.yieldChecks)
            TimingTracker.record(now, "generate terrain - createTree", 10011.0);
        // Returns the scaled width even when the tree was not drawn.
        return width;
    }

    private void liftLower() {
        // With a 1000 × 500 map and fraction 0.3, the goal is 150000 pixels, so the average column
        // is 150 deep.
        double goal = groundFraction *width * height;
        if (computeVolume() < goal) {
            // A smaller y raises the surface, so each pass adds one pixel of ground per column
            // until the goal is reached. The other branch stops at or below the goal.
            while (computeVolume() < goal) {
                for (int i = 0; i < heights.length; i++) {
                    heights[i] = heights[i] - 1;
                }
            }
        } else {
            while (computeVolume() > goal) {
                for (int i = 0; i < heights.length; i++) {
                    heights[i] = heights[i] + 1;
                }
            }
        }
    }

    private int computeVolume() {
        int volume = 0;
        for (int i = 0; i < heights.length; i++) {
            // Columns are clamped: a surface at or above the top counts the full height, and a
            // surface below the map counts nothing. With height 500 and a surface at 420, a column
            // adds 80.
            if (heights[i] <= 0) {
                volume += height;
            } else if (heights[i] > height) {
                // surface below the map: no ground inside it
            } else {
                int colHeight = height - heights[i];
                volume += colHeight;
            }
        }
        return volume;
    }

    private void paintGrass() {
        int[] myHeights = this.heights;
        int[] myTiles = this.surfaceTiles;
        int xEnd = myHeights.length;
        int yEnd = this.height;
        TerrainMap myTerrainMap = this.terrainMap;
        for (int x = 0;  x< xEnd; x++) {
            int tail = heights[x];
            // Colours the six rows just above each surface y with random grass colours, skipping
            // rows that fall outside the map.
            for (int yOffset = 1; yOffset < 7; yOffset++) {
                int y = tail - yOffset;
                if (y >= 0 && y < yEnd) {
                    myTerrainMap.setPixel(x, y, myTiles[RandomUtil.nextInt(myTiles.length)]);
                }
            }
        }
    }
}
