/*
 * Hands input events from the UI thread to the surface thread in batches. post encodes each event
 * into a pooled entry under the lock. A dispatch call on the surface thread then moves all pending
 * entries into flushed, lets the subclass handle them, and returns them to the pool. dispatchGame
 * and dispatchUi each drain the queue, so each event is seen by whichever of them runs first after
 * it was posted.
 */
package crypto;

import dk.lantevik.airattack.game.GameStateController;
import dk.lantevik.airattack.ui.GameUiController;

import java.util.ArrayList;

public abstract class InputQueue<S, T extends Attachable> {
    /**
     * Guards both lists; handlers run outside it, so post can keep adding to list while a batch is
     * being handled.
     */
    private final Object lock = new Object();
    private final ArrayList<T> list = new ArrayList<>(20);
    private final ArrayList<T> flushed = new ArrayList<>(20);
    private final TypedObjectPool<T> pool;

    protected InputQueue(Class<T> cls) {
        pool = new TypedObjectPool<>(cls, 20);
    }


    public void post(S event) {
        post(event, -1);
    }

    /**
     * idx goes to encode unchanged; the one-argument post passes -1.
     */
    public void post(S event, int idx) {
        ThreadChecks.checkUiThread();
        synchronized (lock) {
            T entry = pool.obtain();
            encode(event, entry, idx);
            list.add(entry);
        }
    }

    protected abstract void encode(S event, T obj, int idx);

    private void flush() {
        ThreadChecks.checkSurfaceThread();
        synchronized (lock) {
            flushed.addAll(list);
            list.clear();
        }
    }

    protected abstract void handleUi(ArrayList<PanelButton> buttons, GameUiController ui, ArrayList<T> list);

    protected abstract void handleGame(GameStateController game, GameUiController ui, ArrayList<T> list);

    private void release() {
        ThreadChecks.checkSurfaceThread();
        synchronized (lock) {
            for (int i = 0, flushedSize = flushed.size(); i < flushedSize; i++) {
                T entry = flushed.get(i);
                pool.recycle(entry);
            }
            flushed.clear();
        }
    }

    public void clear() {
        synchronized (lock) {
            for (int i = list.size() - 1; i >= 0; i--) {
                pool.recycle(list.remove(i));
            }
            for (int i = flushed.size() - 1; i >= 0; i--) {
                pool.recycle(flushed.remove(i));
            }
        }
    }

    public void dispatchGame(GameStateController game, GameUiController ui) {
        flush();
        // Handlers must not keep entries, because release recycles them into the pool right after
        // this call.
        handleGame(game, ui, flushed);
        release();
    }

    public void dispatchUi(ArrayList<PanelButton> panelButtons, GameUiController ui) {
        flush();
        handleUi(panelButtons, ui, flushed);
        release();
    }

}
