/*
 * Handles the grant or denial for the one permission named by getPermissionName, as matched by
 * PermissionManager.
 */
package crypto;

public interface PermissionCallback {

    void onDenied();

    void onGranted();

    String getPermissionName();
}
