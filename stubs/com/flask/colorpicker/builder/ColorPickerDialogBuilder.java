// Stand-in for the QuadFlask ColorPickerDialogBuilder: an AlertDialog offering a handful of colours;
// the positive button hands the chosen colour to the given listener.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    public final AlertDialog.Builder a;
    public final Integer[] p = {Color.WHITE};
    public ColorPickerView c_4;

    protected ColorPickerDialogBuilder(Context context) {
        a = new AlertDialog.Builder(context);
        c_4 = new ColorPickerView(context, Color.WHITE);
    }

    public static ColorPickerDialogBuilder with(Context context) { return new ColorPickerDialogBuilder(context); }
    public ColorPickerDialogBuilder setTitle(String title) { a.setTitle(title); return this; }
    public ColorPickerDialogBuilder initialColor(int color) { p[0] = color; return this; }
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) { return this; }
    public ColorPickerDialogBuilder density(int density) { c_4.setDensity(density); return this; }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        a.setPositiveButton(text, (d, which) -> listener.onClick(d, c_4.selected, ColorPickerView.COLORS));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        a.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        ColorPickerView view = new ColorPickerView(a.getContext(), p[0]);
        view.setDensity(12);
        c_4 = view;
        a.setView(view);
        return a.create();
    }
}
