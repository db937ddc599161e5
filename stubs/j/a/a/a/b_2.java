// Stands in for the result callback of the splash's permission base activity.
package j.a.a.a;

public interface b_2 {
    void onPermissionsGranted();
    void onPermissionsDenied();
}
