// Stands in for androidx.core.content.ContextCompat.getColor under its decompiled name.
package I;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class h_2 {
    public static int c(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
