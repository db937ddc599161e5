// Stands in for the android-pdf-viewer listener object the screen hands to PDFView before loading; the
// stand-in keeps it and calls nothing on it.
package listeners;

public class PageTransformer {
    public PageTransformer(int variant) {
    }
}
