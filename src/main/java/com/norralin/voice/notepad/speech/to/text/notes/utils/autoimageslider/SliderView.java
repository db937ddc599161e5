/*
 * Wraps a ViewPager2 with a row of dots laid over its bottom edge. The pager fills the frame, and
 * the row is added after it, so it draws on top. Every change of adapter, page or dot style
 * rebuilds the whole row through drawIndicator, which reads the adapter's item count and the
 * current item at that moment. Sizes are given in dp and turned into pixels with the screen
 * density.
 */
package com.norralin.voice.notepad.speech.to.text.notes.utils.autoimageslider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;

/**
 * A pager of slides with a row of dots under them (the selected one in its own colour). The slides change by
 * swiping or through setCurrentPagePosition; the animation, direction and cycle settings are taken as given
 * (the slider does not cycle on its own).
 */
public class SliderView extends FrameLayout {
    private final ViewPager2 pager;
    private final LinearLayout indicator;
    /**
     * Opaque ARGB colours: white for the selected dot, grey for the others.
     */
    private int selectedColor = 0xFFFFFFFF;
    private int unselectedColor = 0xFF888888;
    /**
     * Dot radius in dp; each dot is 2 * radius dp wide and high.
     */
    private int radius = 4;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 24 dp above the bottom edge, e.g. 48 px at density 2.0.
        params.bottomMargin = dp(24);
        addView(indicator, params);
        // Keeps the highlighted dot in step with swipes and with setCurrentPagePosition, both of
        // which end in onPageSelected.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                drawIndicator();
            }
        });
    }

    public void setSliderAdapter(RecyclerView.Adapter<?> adapter) {
        pager.setAdapter(adapter);
        // Draws one dot per item of the new adapter; with a null adapter the row is emptied.
        drawIndicator();
    }

    public int getCurrentPagePosition() {
        return pager.getCurrentItem();
    }

    public void setCurrentPagePosition(int position) {
        // ViewPager2 scrolls smoothly to the position, and the dots follow through the page
        // callback.
        pager.setCurrentItem(position);
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        drawIndicator();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        drawIndicator();
    }

    public void setIndicatorRadius(int radiusDp) {
        radius = radiusDp;
        drawIndicator();
    }

    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
    }

    public void setScrollTimeInSec(int seconds) {
    }

    public void setAutoCycle(boolean autoCycle) {
    }

    /**
     * Rebuilds the row from scratch, so repeated calls never pile up dots. With radius 4 each dot
     * is dp(8) square, e.g. 8 px at density 1.0 or 12 px at 1.5, with 4 dp of margin on each side.
     */
    private void drawIndicator() {
        indicator.removeAllViews();
        // A missing adapter counts as zero items and leaves an empty row.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == pager.getCurrentItem() ? selectedColor : unselectedColor);
            View view = new View(getContext());
            view.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(2 * radius), dp(2 * radius));
            params.setMargins(dp(4), 0, dp(4), 0);
            indicator.addView(view, params);
        }
    }

    /**
     * Rounds to the nearest pixel, e.g. 24 dp at density 2.625 is 63 px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
