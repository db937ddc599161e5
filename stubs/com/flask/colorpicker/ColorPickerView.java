// Stand-in for the QuadFlask colour picker view: a row of colour swatches, one selected at a time.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {
    public enum WHEEL_TYPE { CIRCLE }
    public static final Integer[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.GRAY};
    public int selected;

    public ColorPickerView(Context context, int initial) {
        super(context);
        selected = initial;
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (Integer color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setContentDescription(String.format("#%08X", color));
            swatch.setOnClickListener(v -> { selected = color; for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(getChildAt(i) == v ? 1f : 0.4f); });
            swatch.setAlpha(color == initial ? 1f : 0.4f);
            addView(swatch, new LayoutParams(size, size, 1));
        }
    }

    /**
     * Does nothing here, unlike the library, where density sets how many colour circles the wheel
     * draws.
     */
    public void setDensity(int density) {}
}
