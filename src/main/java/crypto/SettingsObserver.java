package crypto;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.gms.internal.stable.zzi;

/**
 * Content observer that, on every change notification, calls set(true) on the object returned by
 * zzi.a().
 */
public final class SettingsObserver extends ContentObserver {

    public SettingsObserver(Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        zzi.a().set(true);
    }
}
