// Stands in for android-pdf-viewer's DecodingAsyncTask: reads the document in the background and hands
// the page count (or the error) to the view.
package pdf;

import android.os.AsyncTask;

import com.github.barteksc.pdfviewer.PDFView;

import files.PdfSource;

public class PdfLoadTask extends AsyncTask<Void, Void, Object> {
    public PdfSource source;
    public boolean cancelled;
    public PDFView pdfView;
    public String password;
    public Object core;

    @Override
    protected Object doInBackground(Void... params) {
        try {
            // Only counts pages and never uses password or core, whereas DecodingAsyncTask opens
            // the document through Pdfium.
            return source.pageCount();
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (cancelled) {
            return;
        }
        if (result instanceof Throwable) {
            pdfView.loadError((Throwable) result);
        } else {
            pdfView.loadComplete((Integer) result);
        }
    }

    @Override
    protected void onCancelled() {
        cancelled = true;
    }
}
