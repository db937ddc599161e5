// Stands in for com.github.barteksc:android-pdf-viewer's PDFView (not served; it renders through native
// pdfium, and Android's PdfRenderer does not run under Robolectric either). The screen sets it up field by
// field, as the library's Configurator does, through the short-named members below. The stand-in reads the
// page count of the document and shows which page is current; it draws no page content.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import listeners.PageTransformer;
import pdf.GestureHelper;
import pdf.PdfLoadTask;

public class PDFView extends RelativeLayout {
    /** The gesture handler (the library's DragPinchManager). */
    public final GestureHelper S;
    /** Annotation rendering. */
    public boolean t0 = false;
    /** Whether a fling turns a single page. */
    public boolean q0 = true;
    /** recycled: no document loaded or loading; load needs it. */
    public boolean j0 = true;
    /** The listener the screen hands in before loading. */
    public PageTransformer n0;
    /** The native pdfium core: none in the stand-in. */
    public Object r0;
    /** The decoding task. */
    public PdfLoadTask k0;
    public boolean swipeEnabled;
    public boolean swipeVertical;
    public boolean nightMode;
    public int defaultPage;
    private int pageCount;
    private int currentPage;
    private final TextView pageView;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        S = new GestureHelper(this);
        pageView = new TextView(context);
        pageView.setTextSize(18);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(pageView, params);
    }

    /** recycle(): stops decoding and forgets the document. */
    public void l() {
        if (k0 != null) {
            k0.cancel(true);
            k0 = null;
        }
        pageCount = 0;
        currentPage = 0;
        pageView.setText("");
        j0 = true;
    }

    /** setSwipeEnabled(true) */
    public static void a(PDFView view) {
        view.swipeEnabled = true;
    }

    /** setNightMode(false) */
    public static void b(PDFView view) {
        view.nightMode = false;
    }

    /** Light pages: the day-mode background. */
    public static void c(PDFView view) {
        view.setBackgroundColor(view.nightMode ? 0xFF000000 : 0xFFFFFFFF);
        view.pageView.setTextColor(view.nightMode ? 0xFFFFFFFF : 0xFF000000);
    }

    /** setDefaultPage(page) */
    public static void d(PDFView view, int page) {
        view.defaultPage = page;
    }

    /** Default scale: the document fits the view. */
    public static void e(PDFView view) {
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    public void setSwipeVertical(boolean vertical) {
        swipeVertical = vertical;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void jumpTo(int page) {
        if (pageCount > 0) {
            // Unlike the library's PDFView, which scrolls to and draws the page, this only clamps
            // it into range and shows a label: jumpTo(5) on a three-page document selects page 2
            // and reads 3 / 3; with no pages nothing changes.
            currentPage = Math.max(0, Math.min(page, pageCount - 1));
            pageView.setText((currentPage + 1) + " / " + pageCount);
        }
    }

    /** The decoding task's result: the document has this many pages. */
    public void loadComplete(int pages) {
        pageCount = pages;
        jumpTo(defaultPage);
    }

    public void loadError(Throwable error) {
        Log.e("PDFView", "load pdf error", error);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return S.gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
