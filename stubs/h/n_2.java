// Stands in for androidx.appcompat.app.AlertDialog.Builder under its decompiled name h.n_2: field a holds
// the AlertParams the splash screen sets (f message, g/h positive, i/j negative, k cancelable).
package h;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class n_2 extends AlertDialog.Builder {
    public static final class Params {
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public boolean k = true;
    }

    public final Params a = new Params();

    public n_2(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        setMessage(a.f).setCancelable(a.k).setPositiveButton(a.g, a.h).setNegativeButton(a.i, a.j);
        return super.create();
    }
}
