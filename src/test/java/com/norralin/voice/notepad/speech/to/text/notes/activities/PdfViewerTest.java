/*
 * Checks that the PDF screen renders a two-page PDF file named in its "uri" extra, and that it
 * shows a page counter, then checks that without the extra it shows no pages and an empty counter.
 * pdf() builds a minimal PDF by hand in the app's cache directory. open() forces AsyncTask work to
 * run inline and drains the main looper, so the document is fully loaded before the assertions
 * read the PDFView.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {

    /** A PDF of two empty pages, written by hand (PdfDocument does not run under Robolectric). */
    static File pdf() throws Exception {
        // Objects are numbered by array position plus one. The catalog (1) points at the page tree
        // (2), which lists objects 3 and 4 as its kids, so /Count 2 must match the number of page
        // objects.
        String[] objects = {"<</Type /Catalog /Pages 2 0 R>>", "<</Type /Pages /Kids [3 0 R 4 0 R] /Count 2>>",
                "<</Type /Page /Parent 2 0 R /MediaBox [0 0 200 300]>>", "<</Type /Page /Parent 2 0 R /MediaBox [0 0 200 300]>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // The table starts with the free entry for object 0, so "0 5" covers that entry plus the
        // four objects, and the trailer's /Size 5 must agree with it.
        StringBuilder xref = new StringBuilder("xref\n0 5\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // Each entry records the offset where the object is about to start, before it is
            // appended. The first object follows "%PDF-1.4\n", so its entry reads 0000000009.
            // Every entry is exactly 20 bytes including the trailing space and newline.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref must hold the offset of the "xref" keyword, which begins right after the last
        // object.
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size 5 /Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "doc.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // US-ASCII writes one byte per character, so the character offsets recorded above are
            // also the byte offsets a PDF reader needs.
            out.write(pdf.toString().getBytes("US-ASCII"));
        }
        return file;
    }

    private PDFView open(Intent intent) {
        // Runs AsyncTask jobs synchronously on the caller, so loading the document does not wait
        // on a background executor the test never drives.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        OpenFdfActivity activity = Robolectric.buildActivity(OpenFdfActivity.class, intent).setup().get();
        // Drains callbacks posted during loading and rendering, so page count and counter text are
        // final when read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.pdfView);
    }

    @Test
    public void showsTheFirstPageOfTheFile() throws Exception {
        // The test passes a plain file path, not a content Uri, under the "uri" key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenFdfActivity.class).putExtra("uri", pdf().getPath());
        PDFView view = open(intent);
        assertEquals(2, view.getPageCount());
        assertEquals(0, view.getCurrentPage());
        // The PDFView's first child is the page indicator, showing a one-based current page over
        // the total.
        assertEquals("1 / 2", ((TextView) view.getChildAt(0)).getText().toString());
    }

    @Test
    public void withoutAFileShowsNoPages() {
        PDFView view = open(new Intent(RuntimeEnvironment.getApplication(), OpenFdfActivity.class));
        assertEquals(0, view.getPageCount());
        // With no file, nothing loads, so the indicator keeps its empty text.
        assertEquals("", ((TextView) view.getChildAt(0)).getText().toString());
    }
}
