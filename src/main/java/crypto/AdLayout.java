/*
 * Describes where an ad view is placed: layout params for its container, whether it sits at the
 * top, and a vertical offset. The two factories build wrap-content RelativeLayout params that
 * anchor the view to the bottom or top edge and center it horizontally. Both use an offset of 0.
 */
package crypto;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class AdLayout {

    /**
     * The alignment rules set by the factories take effect only when the parent view is a
     * RelativeLayout.
     */
    final ViewGroup.LayoutParams params;
    final boolean atTop;
    /**
     * Set only by the three-argument constructor. The two-argument form and both factories leave
     * it at 0.
     */
    final int offset;

    public AdLayout(ViewGroup.LayoutParams params, boolean atTop) {
        this(params, atTop, 0);
    }

    public AdLayout(ViewGroup.LayoutParams params, boolean atTop, int y) {
        this.params = params;
        this.atTop = atTop;
        this.offset = y;
    }

    @NonNull
    private static RelativeLayout.LayoutParams newLayoutParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    public static AdLayout bottomCenter() {
        RelativeLayout.LayoutParams params = newLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return new AdLayout(params, false);
    }

    public static AdLayout topCenter() {
        RelativeLayout.LayoutParams params = newLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return new AdLayout(params, true);
    }
}
