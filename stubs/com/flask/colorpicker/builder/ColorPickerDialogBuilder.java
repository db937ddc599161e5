// Stand-in for the QuadFlask ColorPickerDialogBuilder: an AlertDialog offering a handful of colours;
// the positive button hands the chosen colour to the given listener.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int initialColor = Color.WHITE;
    private int density = 12;
    private ColorPickerView pickerView;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) { return new ColorPickerDialogBuilder(context); }
    public ColorPickerDialogBuilder setTitle(String title) { builder.setTitle(title); return this; }
    public ColorPickerDialogBuilder initialColor(int color) { initialColor = color; return this; }
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) { return this; }
    public ColorPickerDialogBuilder density(int density) { this.density = density; return this; }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        // Unlike the library's wheel, only the eight swatch colours can be picked here; an initial
        // colour outside them, left untouched, is handed back as chosen.
        builder.setPositiveButton(text, (d, which) -> listener.onClick(d, pickerView.selected, ColorPickerView.COLORS));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        pickerView = new ColorPickerView(builder.getContext(), initialColor);
        pickerView.setDensity(density);
        builder.setView(pickerView);
        return builder.create();
    }
}
