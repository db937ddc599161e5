// Stand-in for the QuadFlask ColorPickerDialogBuilder (obfuscated name): a = the dialog builder,
// p[0] = initial colour, c_4 = the picker view, e = wheelType, a() = build.
package d.c.a.k;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public class c_2 extends ColorPickerDialogBuilder {
    public c_2(Context context) { super(context); }
    public c_2 e(d.c.a.c_2.b_2 type) { return this; }
    public AlertDialog a() { return build(); }
}
