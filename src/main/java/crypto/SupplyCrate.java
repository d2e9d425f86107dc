/*
 * Falling pickup carrying one of four shared CrateEffects chosen at random on init. Each update it
 * falls one step, dies once it drops to the level's bottom, and applies its effect to a colliding
 * player; the effect's return value decides whether the crate disappears, and an effect may swap
 * the crate's effect, as ArmorPiercingEffect does. draw writes the effect label above the crate.
 */
package crypto;

import android.graphics.Canvas;

import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattackfull.R;

public class SupplyCrate extends PhysicsObject {
    /**
     * The effects are shared by all crates and hold only a label, so each string is resolved once
     * when the class loads.
     */
    private static final CrateEffect empEffect = new EmpCrateEffect(AppContext.get().getString(R.string.supply_crate_emp));
    /**
     * Package-visible so ArmorPiercingEffect can switch a crate to it.
     */
    static final CrateEffect extraRocketEffect = new ExtraRocketEffect(AppContext.get().getString(R.string.supply_crate_extra_rocket));
    private static final CrateEffect armorPiercingEffect = new ArmorPiercingEffect(AppContext.get().getString(R.string.supply_crate_armor_piercing_rockets));
    private static final CrateEffect multiJumpEffect = new MultiJumpEffect(AppContext.get().getString(R.string.supply_crate_multi_jump_boots));
    private static final CrateEffect[] effects = new CrateEffect[]{empEffect, extraRocketEffect, armorPiercingEffect, multiJumpEffect};
    CrateEffect effect;

    @Override
    public void init(TerrainGenerator terrain, float x, float y, boolean blocking, Game game) {
        super.init(terrain, x, y, blocking, game);
        float rate = game.getSpawnRate();
        speed = 25 * rate;
        effect = effects[RandomUtil.nextInt(effects.length)];
    }

    @Override
    public void onUpdate() {
        // Result 1 at or below the level's bottom removes the crate.
        if (moveY(1) == 1 && getY() >= level.getHeight())
            setDead(true);

        PlayerPlane plane = game.findCollidingPlayer(this);
        if (plane != null)
            applyEffect(plane);
    }

    private void applyEffect(PlayerPlane plane) {
        if (effect.apply(plane, this, game))
            setDead(true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Label centred horizontally, 10 pixels above the crate.
        Renderer.drawCenteredText(canvas, effect.label, 12, (int) getY() - 10, (int) getCenterX());
    }
}
