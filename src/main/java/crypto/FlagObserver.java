/*
 * Content observer that sets the changed flag of the FlagState it was given on every change
 * notification.
 */
package crypto;

import android.database.ContentObserver;
import android.os.Handler;

public final class FlagObserver extends ContentObserver {

    private final FlagState state;

    public FlagObserver(Handler handler, FlagState state) {
        super(null);
        this.state = state;
    }

    @Override
    public final void onChange(boolean selfChange) {
        state.changed.set(true);
    }
}
