// Stands in for the splash's permission-request base activity: r holds the permissions asked for,
// q is the callback told the outcome of the system request.
package j.a.a.a;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

public class a extends AppCompatActivity {
    public String[] r;
    public b_2 q;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        if (q == null) return;
        boolean granted = results.length > 0;
        for (int result : results) granted &= result == PackageManager.PERMISSION_GRANTED;
        if (granted) q.onPermissionsGranted();
        else q.onPermissionsDenied();
    }
}
