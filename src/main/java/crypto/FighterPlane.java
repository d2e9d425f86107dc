/*
 * Enemy plane drawn with the ship bitmap whose cooldown is 2.35 times longer; each time it fires
 * it drops a paratrooper one time in four, and otherwise launches a Ship from its center.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class FighterPlane extends Plane {
    
    public void init(TerrainGenerator level, int x, int y, Game game) {
        super.init(level, x, y, game, AppContext.getInstance().getShipBitmap());
        // Plane.init has already set the base to 160, so this yields (int)(160 * 2.35) = 376.
        setCooldownBase((int)(getCooldownBase() * 2.35));
    }

    @Override
    void getCooldownTime() {
        if ( RandomUtil.nextInt(4) == 0 ) {
            Paratrooper p = game.objectPool.obtain(Paratrooper.class);
            p.init(level, (int)getCenterX(), (int)getCenterY(), game);
            game.queueAdd(p);
        } else {
            Ship s = game.objectPool.obtain(Ship.class);
            s.init(level, (int)getCenterX(), (int)getCenterY(), game, false);
            game.queueAdd(s);
        }
    }

}
