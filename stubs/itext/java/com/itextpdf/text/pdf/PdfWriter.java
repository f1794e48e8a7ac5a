// Stand-in for the iText 5 class of this name (iText is AGPL and not used here): only the members
// PdfFormat calls, handing the work on to OpenPDF (com.lowagie.text.pdf).
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import java.io.OutputStream;

public class PdfWriter {

    private final Document document;

    private PdfWriter(Document document) {
        this.document = document;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) {
        com.lowagie.text.pdf.PdfWriter.getInstance(document.target(), os);
        return new PdfWriter(document);
    }

    /** Ends the PDF: OpenPDF writes the last page and the trailer when its document closes. */
    public void close() {
        document.close();
    }
}
