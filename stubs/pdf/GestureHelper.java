// Stands in for android-pdf-viewer's DragPinchManager: a double tap zooms in or back out, a fling turns
// the page when page fling is on.
package pdf;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.barteksc.pdfviewer.PDFView;

public class GestureHelper extends GestureDetector.SimpleOnGestureListener {
    public boolean doubleTapEnabled;
    public boolean pageFling;
    public final GestureDetector gestureDetector;
    private final PDFView pdfView;

    public GestureHelper(PDFView pdfView) {
        this.pdfView = pdfView;
        gestureDetector = new GestureDetector(pdfView.getContext(), this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!doubleTapEnabled) {
            return false;
        }
        // This stub scales the whole view between 1 and 2 without animation, whereas
        // DragPinchManager steps the PDF zoom to mid, then max, then resets.
        float zoom = pdfView.getScaleX() > 1f ? 1f : 2f;
        pdfView.setScaleX(zoom);
        pdfView.setScaleY(zoom);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!pdfView.swipeEnabled || !pageFling) {
            return false;
        }
        float velocity = pdfView.swipeVertical ? velocityY : velocityX;
        pdfView.jumpTo(pdfView.getCurrentPage() + (velocity < 0 ? 1 : -1));
        return true;
    }
}
