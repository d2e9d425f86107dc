/*
 * Air unit with a random speed of 20 to 34 times the spawn rate and a cooldown base of 160. On
 * each update, while its center is over the level, shouldFire allows it and it is not attacking,
 * it calls getCooldownTime, which here drops a TargetMarker and which FighterPlane replaces. Once
 * it is more than 100 pixels past either side it turns around.
 */
package crypto;

import android.graphics.Bitmap;

import dk.lantevik.airattack.game.Game;

public class Plane extends AirUnit {
    public void init(TerrainGenerator level, int x, int y, Game game, Bitmap bmp) {
        super.init(level, x, y, game, 15, 0.95f, 0.8f);
        speed = (20 + RandomUtil.nextInt(15)) * game.getSpawnRate();
        setCooldownBase(160);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        float posX = getCenterX();

        if ( posX >= 0 && posX < level.getWidth() && shouldFire() ) {
            if ( !attacking ) {
                getCooldownTime();
            }
        }
        // The unit turns only while it is still heading outward, so it does not flip on every tick
        // on its way back.
        if ( getX() > level.getWidth() + 100 ) {
            if ( getDirection() > 0 ) {
                toggleDirection();
            }
        } else if ( getX() < (-100 - getWidth2()) ) {
            if ( getDirection() < 0 ) {
                toggleDirection();
            }
        }
    }

    /**
     * The marker appears at the plane's center and is queued rather than added directly.
     */
    void getCooldownTime(){
        TargetMarker removed = game.objectPool.obtain(TargetMarker.class);
        removed.init(level, (int)getCenterX(), (int)getCenterY(), game);
        game.queueAdd(removed);
    }

}
