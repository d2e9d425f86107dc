package crypto;

/**
 * Tracks the topmost terrain row, scanning one row per computeHighest call to spread the cost over
 * frames.
 */
public class HeightTracker {

    private final TerrainMap terrain;
    private final int width;
    private final int height;
    private boolean searching;
    int highest;
    private int scanRow = 0;

    public HeightTracker(int width, int height, TerrainMap terrainMap) {
        this.width = width;
        this.height = height;
        this.terrain = terrainMap;
        reset();
    }

    /** scans one pixel row per call until the highest terrain row is found */
    public void computeHighest() {
        if(searching) { // only if have not yet found the highest height


            long time = Logger.yieldChecks ? TimingTracker.now() : 0L;
            try {

                // highest follows scanRow while searching, so a partial scan reports the last row
                // checked; when no terrain exists it ends at height.
                highest = scanRow;
                if(scanRow >= height) { // we are done
                    searching = false;
                    return;
                }
                // we use a very easy approach here. If we encounter some terrain on the current pixel row we have the highest terrain
                int[] pixels = terrain.getPixels2();
                int pos = scanRow * width;
                for (int i = pos, to = i + width; i < to; i++) {
                    if (pixels[i] != 0) {
                        searching = false;
                        break;
                    }
                }
                scanRow++;
            } finally {
                if (Logger.yieldChecks) {
                    TimingTracker.record(time, "computeHighestTerrain, computed", 54.2);
                }
            }
        }
    }

    public void reset() {
        searching = true;
        scanRow = 0;
        highest = 0;
    }

    public void onTerrainChanged(int y, boolean addedTerrain) {
        // only added terrain at or above the highest row restarts the search
        if (addedTerrain && y <= highest) {
            this.searching = true;
            if (addedTerrain) {
                // Restarts at the new row, clamped to 0, and scans down from there.
                highest = y > 0 ? y : 0;
                scanRow = highest;
            }
            else {
                scanRow = highest;
            }
        }
    }

    public int getHighest() {
        return highest;
    }
}
