// Stands in for android-pdf-viewer's FileSource: the document file, whose pages it counts from the page
// objects of the PDF.
package files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfSource {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    public final File file;

    public PdfSource(int variant, File file) {
        this.file = file;
    }

    /**
     * Counts page-object matches in the raw bytes, whereas FileSource opens the document through
     * Pdfium.
     */
    public int pageCount() throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException(file + " is not a PDF document");
        }
        int pages = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) {
            pages++;
        }
        if (pages == 0) {
            throw new IOException(file + " has no pages that can be read");
        }
        return pages;
    }
}
