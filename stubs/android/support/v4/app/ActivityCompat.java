// Stand-in for android.support.v4.app.ActivityCompat of the Android support library (support-compat),
// which is published only as an AAR. Only the two members the game calls, forwarding to the
// platform's own permission API.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Unlike support-compat, this needs API 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
