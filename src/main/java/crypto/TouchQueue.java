/*
 * Queues touch events for both dispatch paths: UI dispatch passes them to the panel buttons and
 * game dispatch to gesture handling.
 */
package crypto;

import android.view.MotionEvent;

import dk.lantevik.airattack.game.GameStateController;
import dk.lantevik.airattack.ui.GameUiController;

import java.util.ArrayList;

public class TouchQueue extends InputQueue<MotionEvent, TouchEntry> {
    public TouchQueue() {
        super(TouchEntry.class);
    }

    @Override
    public void encode(MotionEvent ev, TouchEntry e, int x) {
        // Stamped with System.nanoTime when posted, not with the event's own time; the history row
        // argument is ignored.
        e.timeNanos = System.nanoTime();
        e.action = ev.getAction();
        e.x = (int) ev.getX();
        e.y = (int) ev.getY();
    }

    @Override
    public void handleUi(ArrayList<PanelButton> buttons, GameUiController ui, ArrayList<TouchEntry> list) {
        TouchGestures.handleTouches(buttons, list);
    }

    @Override
    protected void handleGame(GameStateController game, GameUiController ui, ArrayList<TouchEntry> list) {
        TouchGestures.processEvents(game, list);
    }
}
