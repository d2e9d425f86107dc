/*
 * Enemy launcher that fires BombShots: each getCooldownTime call takes a shot from the object
 * pool, aims it at the target's centre with random scatter, queues it into the game and plays a
 * launch sound.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class LauncherShot extends AbstractLauncher {
    @Override
    public void init(TerrainGenerator terrain, int x, int y, Game game) {
        super.init(terrain, x, y, game);
        setCooldownBase(16);
        // reloadTicks also serves as the scatter range passed to nextCentered.
        reloadTicks = 25;
    }

    @Override
    void getCooldownTime() {
        BombShot shot = game.objectPool.obtain(BombShot.class);
        shot.launch(
                level,
                getCenterX(),
                getCenterY(),
                (int) (target.getCenterX() + RandomUtil.nextCentered(reloadTicks)),
                (int) (target.getCenterY() + RandomUtil.nextCentered(reloadTicks)),
                game
        );
        game.queueAdd(shot);
        SoundManager.getInstance().playRocketLaunch2();
    }
}
