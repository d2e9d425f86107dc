/*
 * Passes each touch on the view to zza on the result of zzbp.b for the target, when that is
 * non-null, and returns false so the touch is never consumed.
 */
package crypto;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.internal.zzbp;

public final class TouchForwarder implements View.OnTouchListener {
    private final zzbp target;

    public TouchForwarder(zzbp target)  {
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (zzbp.b(this.target) != null)
            zzbp.b(this.target).zza(event);
        return false;
    }
}
