/*
 * Countdown target that starts unarmed with its countdown off. fire shows an explosion, arms the
 * warhead and enables the countdown with a hint. While armed, touching a player turns it into a
 * supply crate with a message. detonate replaces it with a FalloutBlast at its center.
 */
package crypto;

import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattackfull.R;

public class Warhead extends CountdownTarget {

    final int kind = 1;
    private boolean armed;

    public Warhead() { }

    @Override
    public void init(TerrainGenerator level, int x, int y, Game game) {
        // Scaled to 0.8 through initScaled; speed is then replaced with a spawn-rate-based value.
        super.initScaled(level, x, y, game, 0.8f);
        countdownEnabled = false;
        armed = false;
        speed = game.getSpawnRate() * 18.0f;
    }

    @Override
    void detonate(boolean withSmoke) {
        setDead(true);
        FalloutBlast nuke = game.objectPool.obtain(FalloutBlast.class);
        // The blast is built on game.world rather than on this object's level.
        nuke.init(game.world, getCenterX(), getCenterY(), game);
        game.queueAdd(nuke);
    }

    @Override
    void fire() {
        game.particleSystem.addExplosion(getCenterX(), getCenterY(), pixelMask, 20);
        SoundManager.getInstance().playNapalmExplosion();
        if ( RandomUtil.nextInt(1) == 0 ) {
            armed = true;
            countdownEnabled = true;
            FloatingText.showOnce(AppContext.getInstance().getString(R.string.in_game_disarmed_get_the_warhead), getCenterX(), getCenterY(), game);
        } else {
            setDead(true);
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
            if (armed) {
                // Checked on every tick after the parent update, and only once fire has armed the
                // warhead.
                PlayerPlane target = game.findCollidingPlayer(this);
                if ( target != null ) {
                    FloatingText txt = game.objectPool.obtain(FloatingText.class);
                    txt.show(AppContext.getInstance().getString(R.string.in_game_warhead_traded_on_black_market), getCenterX(), getCenterY(), level, game, 12);
                    game.queueAdd(txt);
                    SupplyCrate crate = game.objectPool.obtain(SupplyCrate.class);
                    // Because absoluteXY is true, the crate is centered 250 pixels above the
                    // warhead's center.
                    crate.init(level, getCenterX(), getCenterY() - 250, true, game);
                    game.queueAdd(crate);
                    SoundManager.getInstance().playSupplyCratePickup();
                    // Dying right after the trade keeps a later tick from trading the same warhead
                    // again.
                    setDead(true);
                }
            }
    }

}
