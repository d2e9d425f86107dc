/*
 * Gives a physics unit a death sequence and a breath meter. explode and destroy start the
 * destroyed state, which spawns an explosion and grants 100 frames of invulnerability; onUpdate
 * then advances either the destroyed animation (spin and fall) or the exploding one (sink) each
 * frame until finishDestroy marks the unit dead. requestBreath has to be called every frame to
 * drain breathTimer, and frames without it refill the timer up to 80. active is true only on
 * frames where neither animation runs, and a subclass reads it after calling super.onUpdate.
 */
package crypto;

import android.graphics.Canvas;

import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattackfull.R;

public class AirUnit2 extends PhysicsObject {
    private static int[] flashColors = new int[]{-65536, -8126464, -3538944};
    protected boolean exploding;
    protected boolean destroyed;
    int invulnerableTimer;
    protected boolean breathRequested;
    protected int breathTimer = 80;
    protected boolean active;

    @Override
    public void init(TerrainGenerator terrain, float x, float y, boolean blocking, Game game) {
        super.init(terrain, x, y, blocking, game);
        invulnerableTimer = 0;
        breathRequested = false;
        destroyed = false;
        exploding = false;
    }

    public void explode() {
        destroy(false);
    }

    public void destroy(boolean ignoreBreath) {
        // Invulnerability frames and an already running death sequence both swallow further hits,
        // so a unit enters the sequence once.
        if (invulnerableTimer > 0) return;
        if (destroyed || exploding) return;

        destroyNow(ignoreBreath);
    }

    private void destroyNow(boolean ignoreBreath) {
        game.particleSystem.addExplosion(
                getCenterX(),
                getCenterY(),
                flashColors,
                20
        );
        destroyed = true;
        bounceCount = 0;
        invulnerableTimer = 100;
        SoundManager.getInstance().playOoh();
    }

    protected void startExploding() {
        exploding = true;
        bounceCount = 0;
        SoundManager.getInstance().playSplash();
    }

    protected void updateExploding() {
        // bounceCount doubles as the frame counter: sinking lasts 61 updates (counts 0 through 60)
        // before the unit is marked dead.
        if (bounceCount++ >= 60) {
            exploding = false;
            finishDestroy();
        }
        moveY(1);
    }

    protected void finishDestroy() {
        setDead(true);
    }

    protected void updateDestroyed() {
        if (bounceCount++ >= 30) {
            destroyed = false;
            finishDestroy();
        } else {
            addRotation(-0.05f);
            // Integer division: the step is -1 (upward) for counts 1 to 3, 0 from 4 to 16, 1 at
            // 17, and 3 at 30, giving a short hop before an accelerating fall.
            moveY((bounceCount * 3 - 30) / 20);
        }
    }

    public void requestBreath() {
        breathRequested = true;
    }

    @Override
    public void onUpdate() {
        // Each requested frame drains one unit, and a request at zero explodes the unit, so from a
        // full 80 it takes 81 consecutive requested frames.
        if (breathRequested) {
            breathRequested = false;
            if (breathTimer == 0) explode();
            else breathTimer--;
        } else if (breathTimer < 80) {
            breathTimer++;
        }

        if (invulnerableTimer > 0) invulnerableTimer--;

        if (destroyed) {
            updateDestroyed();
            active = false;
            return;
        }
        if (exploding) {
            updateExploding();
            active = false;
            return;
        }
        active = true;
    }

    @Override
    public void draw(Canvas canvas) {
        // flicker while invulnerable
        if (invulnerableTimer % 2 == 1) return;

        super.draw(canvas);

        // The bar appears only while breath is below full; ratio maps 0..80 to 0..1, so 40 draws a
        // half bar.
        if (breathTimer < 80) {
            float barX = getCenterX();
            float barY = getY();
            float ratio = (float) breathTimer / 80;
            Renderer.drawBar(canvas, (int) barX, (int) barY, ratio, -65536, -1);
            FloatingText.showOnce(AppContext.get().getString(R.string.in_game_taking_a_deep_breath), barX, barY, game);
        }
    }
}
