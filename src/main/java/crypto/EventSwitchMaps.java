/*
 * Holds two lookup tables that turn an enum constant's ordinal into a small case number, one for
 * GameStateController.State and one for GameUiController.ThreadEvent, so that switch statements
 * can branch on those numbers. Each table is sized to the enum's values() length. Entries for
 * constants not listed stay 0.
 */
package crypto;

import dk.lantevik.airattack.game.GameStateController;
import dk.lantevik.airattack.ui.GameUiController;

public class EventSwitchMaps {

	// ordinal lookup tables for switches over the game state and the UI thread events
	public static final int[] $SwitchMap$dk$lantevik$airattack$game$GameStateController$State = new int[GameStateController.State.values().length];
	public static final int[] $SwitchMap$dk$lantevik$airattack$ui$GameUiController$ThreadEvent;

	static {
		// Each assignment sits in its own try block. A constant that is absent from the enum at
		// run time then raises NoSuchFieldError only for its own entry, and the class still
		// initialises with the other entries filled.
		try {
			$SwitchMap$dk$lantevik$airattack$game$GameStateController$State[GameStateController.State.PLAYING.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$dk$lantevik$airattack$game$GameStateController$State[GameStateController.State.PLAYING_WAVE_READY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$dk$lantevik$airattack$game$GameStateController$State[GameStateController.State.GAMEOVER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$dk$lantevik$airattack$game$GameStateController$State[GameStateController.State.WELCOME.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		// This table is created here, after the State table is filled, rather than in its
		// declaration. For example, the slot at ReturnFromInterstitial's ordinal receives 2.
		$SwitchMap$dk$lantevik$airattack$ui$GameUiController$ThreadEvent = new int[GameUiController.ThreadEvent.values().length];
		try {
			$SwitchMap$dk$lantevik$airattack$ui$GameUiController$ThreadEvent[GameUiController.ThreadEvent.DoGoToGameover.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$dk$lantevik$airattack$ui$GameUiController$ThreadEvent[GameUiController.ThreadEvent.ReturnFromInterstitial.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$dk$lantevik$airattack$ui$GameUiController$ThreadEvent[GameUiController.ThreadEvent.GenerateNewGameInBackgroundDuringInterstitial.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}

}
