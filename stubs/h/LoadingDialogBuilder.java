// Stands in for androidx.appcompat.app.AlertDialog.Builder under its decompiled name.
package h;

import android.content.Context;

public final class LoadingDialogBuilder {
    private final Context context;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialog create() {
        return new LoadingDialog(context);
    }
}
