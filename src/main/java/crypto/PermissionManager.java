/*
 * Runtime permission helper for one activity, in which each managed permission has a
 * PermissionCallback. ensurePermission either reports the permission already granted or asks the
 * system for it. handlePermissionResult later routes each result to the matching callback's
 * onGranted or onDenied.
 */
package crypto;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import java.util.Arrays;
import java.util.List;

public class PermissionManager {
    private final Activity activity;
    private final List<PermissionCallback> callbacks;

    public PermissionManager(Activity activity, PermissionCallback... callbacks) {
        this.activity = activity;
        // Arrays.asList gives a fixed-size list backed by the varargs array; with no callbacks
        // every permission is unmanaged.
        this.callbacks = Arrays.asList(callbacks);
    }

    public boolean hasCoarseLocation() {
        return isPermissionGranted(this.activity, "android.permission.ACCESS_COARSE_LOCATION");
    }

    public static boolean hasCoarseLocation(Context context) {
        return isPermissionGranted(context, "android.permission.ACCESS_COARSE_LOCATION");
    }

    public boolean requestCoarseLocation() {
        return ensurePermission("android.permission.ACCESS_COARSE_LOCATION");
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is ignored, and results are paired with permissions by index, so
        // grantResults must be at least as long as permissions.
        for (int i = 0; i < permissions.length; i++) {
            dispatchResult(permissions[i], grantResults[i]);
        }
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ActivityCompat.checkSelfPermission(context, permission) == 0;
    }

    private boolean ensurePermission(String permission) {
        // Asking for a permission that no callback names throws before any check. A false result
        // means a request was started and the answer arrives later through handlePermissionResult.
        if (findCallback(permission) == null) {
            throw new IllegalArgumentException("Unmanaged permission " + permission);
        } else if (ActivityCompat.checkSelfPermission(this.activity, permission) == 0) {
            return true;
        } else {
            requestPermission(permission);
            return false;
        }
    }

    private void requestPermission(String permission) {
        ActivityCompat.requestPermissions(this.activity, new String[]{permission}, 0);
    }

    private void dispatchResult(String permission, int result) {
        PermissionCallback callback = findCallback(permission);
        if (callback != null) {
            // Any result other than 0 counts as denied; a permission with no callback is skipped
            // silently.
            if (result == 0) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }

    private PermissionCallback findCallback(String permission) {
        PermissionCallback callback = null;
        // With duplicate names the last matching callback wins, because the loop does not stop
        // early.
        for (PermissionCallback cb : this.callbacks) {
            if (cb.getPermissionName().equals(permission)) {
                callback = cb;
            }
        }
        return callback;
    }
}
