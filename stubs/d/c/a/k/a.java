// Stand-in for the QuadFlask ColorPickerClickListener (obfuscated name): a = onClick.
package d.c.a.k;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

public interface a extends ColorPickerClickListener {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
    default void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) { a(dialog, selectedColor, allColors); }
}
