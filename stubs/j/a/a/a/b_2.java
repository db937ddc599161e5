// Stand-in for the permission helper's result callback (library not identified).
package j.a.a.a;

public interface b_2 {
    void onPermissionsGranted();
    void onPermissionsDenied();
}
