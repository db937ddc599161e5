// Stand-in for the QuadFlask builder's positive-button listener (obfuscated): hands the chosen colour on.
package d.c.a.k;

import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;

public class b_2 implements DialogInterface.OnClickListener {
    private final c_2 builder;
    private final a listener;
    public b_2(c_2 builder, a listener) { this.builder = builder; this.listener = listener; }
    @Override public void onClick(DialogInterface dialog, int which) { listener.a(dialog, builder.c_4.selected, ColorPickerView.COLORS); }
}
