/*
 * Queues raw motion positions. At game dispatch it turns each batch into at most one drag of the
 * first player plane, with drags at least 200 ms apart by event time; UI dispatch ignores these
 * entries.
 */
package crypto;

import android.view.MotionEvent;

import dk.lantevik.airattack.game.GameStateController;
import dk.lantevik.airattack.ui.GameUiController;

import java.util.ArrayList;

public class MotionQueue extends InputQueue<MotionEvent, MotionEntry> {

    /**
     * Sums of the batch's x and y; they are zeroed at the end of each sendScroll, so nothing
     * carries over between batches.
     */
    private float y;
    private float x;
    private long lastFlingTime;

    public MotionQueue() {
        super(MotionEntry.class);
    }

    @Override
    public void encode(MotionEvent event, MotionEntry obj, int historyRow) {
        obj.x = event.getX();
        obj.y = event.getY();
        obj.timeMillis = event.getEventTime();
    }

    @Override
    public void handleUi(ArrayList<PanelButton> buttons, GameUiController ui, ArrayList<MotionEntry> list) {
        //nop
    }

    @Override
    protected void handleGame(GameStateController game, GameUiController ui, ArrayList<MotionEntry> list) {
        sendScroll(game, ui, list);
    }

    public void sendScroll(GameStateController game, GameUiController ui, ArrayList<MotionEntry> list) {
        if (game.game.playerPlanes.size() == 0) return;
        PlayerPlane player = game.game.playerPlanes.get(0);
        if (player == null) return;
        long time = -1;
        boolean any = false;
        for (int j = 0, listSize = list.size(); j < listSize; j++) {
            MotionEntry motionEvent = list.get(j);
            x += motionEvent.x;
            y += motionEvent.y;
            time = motionEvent.timeMillis;
            any = true;
        }
        // Entries summing to (40, 60) with last time 1000 and lastFlingTime 700 give 900 < 1000,
        // so dragPlayer(40, 60) runs. With lastFlingTime 850 the batch is dropped.
        if (any && lastFlingTime + 200 < time) {

            game.dragPlayer(x, y);
            lastFlingTime = time;
            x = 0;
            y = 0;
        } else {
            x = 0;
            y = 0;
        }

    }
}
