/*
 * Lookup table from GameStateController.State ordinals to case numbers 1 to 4 for switch
 * statements. Any ordinal not listed stays 0.
 */
package crypto;

import dk.lantevik.airattack.game.GameStateController;

public class StateSwitchMap {
    /**
     * The array is sized to the enum's length, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$dk$lantevik$airattack$game$GameStateController$State = new int[GameStateController.State.values().length];

    static {
        // each entry is skipped when the constant is absent from the enum
        try {
            $SwitchMap$dk$lantevik$airattack$game$GameStateController$State[GameStateController.State.WELCOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dk$lantevik$airattack$game$GameStateController$State[GameStateController.State.PLAYING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dk$lantevik$airattack$game$GameStateController$State[GameStateController.State.PLAYING_WAVE_READY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dk$lantevik$airattack$game$GameStateController$State[GameStateController.State.GAMEOVER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
