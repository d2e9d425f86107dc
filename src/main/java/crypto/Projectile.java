/*
 * Straight-flying physics object. launch sets a fixed per-frame velocity of the given length
 * toward the target, rotates the sprite to match and registers its tracked point; onUpdate moves
 * vertically, then horizontally, and handleOutcome turns result 0 into impact (explosion, terrain
 * tile, death) and result 1 into a silent death. Subclasses override handleOutcome and impact.
 */
package crypto;

import android.graphics.Bitmap;

import dk.lantevik.airattack.game.Game;

public class Projectile extends PhysicsObject {
    int kind;
    float velocityX, velocityY;
    int[] tileIndex = new int[1];
    Point2DFloat[] positionBuffer = new Point2DFloat[1];
    Point2DFloat scratchPosition = new Point2DFloat();

    public void launch(TerrainGenerator terrain, float startX, float startY, float targetX, float targetY, Game game, Bitmap bitmap, int kind, float length, int row) {
        init(terrain, startX, startY, true, game, row);
        speed = 10 * length;
        this.kind = kind;

        velocityX = targetX - startX;
        // velocityY is stored with y pointing up (start minus target), which is why onUpdate
        // passes -velocityY to moveY.
        velocityY = startY - targetY;
        float mag = (float) Math.sqrt(velocityX * velocityX + velocityY * velocityY);
        // Scales to length: a target 30 right and 40 below the start, with length 10, gives
        // velocityX 6 and velocityY -8. When the target equals the start, mag is 0 and the float
        // division yields NaN components.
        velocityX = (velocityX * length) / mag;
        velocityY = (velocityY * length) / mag;
        // atan2 with the screen-down y gives the heading in radians, added to the current
        // rotation.
        addRotation((float) Math.atan2(-velocityY, velocityX));

        // The tracked point sits at (width, halfHeight) in sprite coordinates: the far end of the
        // width, halfway down.
        scratchPosition.setPosition(width, halfHeight);
        positionBuffer[0] = scratchPosition;
        allocatePoints(positionBuffer);
    }

    public void launch(TerrainGenerator terrain, float startX, float startY, float targetX, float targetY, Game game, Bitmap bitmap, int kind, float length) {
        launch(terrain, startX, startY, targetX, targetY, game, bitmap, kind, length, 10);
    }

    protected void impact() {
        Point2DFloat position = getPoints()[0];
        int x = (int) position.x;
        int y = (int) position.y;

        // Terrain at the blocked cell supplies the particle array, while the explosion is centred
        // on the tracked point.
        int terrainIndex = level.getTerrainAt(blockedX, blockedY);
        // The one-element array is reused so no array is allocated per impact.
        tileIndex[0] = terrainIndex;
        game.particleSystem.addExplosion(x, y, tileIndex, kind);
        setDead(true);

        // UraniumBomb impacts play a ground-hit sound and leave terrain unchanged; all others
        // place a tile with kind at the impact point.
        if (this instanceof UraniumBomb)
            SoundManager.getInstance().playBulletHitsGround();
        else {
            SoundManager.getInstance().playRocketExplosion();
            level.placeTile(x, y, kind, false);
        }
    }

    @Override
    public void onUpdate() {
        handleOutcome(moveY(-velocityY));
        handleOutcome(moveX(velocityX));
    }

    protected void handleOutcome(int result) {
        switch (result) {
            case 0:
                impact();
                break;
            case 1:
                setDead(true);
                break;
            default:
                break;
        }
    }
}
