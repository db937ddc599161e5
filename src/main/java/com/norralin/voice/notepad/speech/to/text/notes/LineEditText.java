/*
 * Draws a rule under each text line, and keeps ruling down to the view's bottom when the text is
 * shorter, in a colour that callers can change at runtime.
 */
package com.norralin.voice.notepad.speech.to.text.notes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The voice note body: an EditText ruled with a line under every text line, in the line colour. */
public class LineEditText extends AppCompatEditText {
    private final Paint paint = new Paint();

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineHeight = getLineHeight();
        // Example: a height of 600, a line height of 40 and 3 text lines give max(3, 15) = 15
        // rules. Math.max(lineHeight, 1) keeps a zero line height from dividing by zero.
        int lines = Math.max(getLineCount(), getHeight() / Math.max(lineHeight, 1));
        int baseline = getLineBounds(0, null);
        for (int i = 0; i < lines; i++) {
            // Each rule sits one pixel below its baseline, and super.onDraw runs after the loop so
            // the text paints over the lines.
            canvas.drawLine(0, baseline + 1, getWidth(), baseline + 1, paint);
            baseline += lineHeight;
        }
        super.onDraw(canvas);
    }
}
