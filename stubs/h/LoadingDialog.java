// Stands in for androidx.appcompat.app.AlertDialog under its decompiled name.
package h;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class LoadingDialog extends AlertDialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
