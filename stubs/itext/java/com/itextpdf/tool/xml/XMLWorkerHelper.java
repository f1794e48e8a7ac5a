// Stand-in for the iText 5 XML worker of this name (iText is AGPL and not used here): only the
// members PdfFormat calls. OpenPDF's HTMLWorker parses the XHTML into elements for the document.
package com.itextpdf.tool.xml;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfWriter;
import com.lowagie.text.Element;
import com.lowagie.text.html.simpleparser.HTMLWorker;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class XMLWorkerHelper {

    private static final XMLWorkerHelper INSTANCE = new XMLWorkerHelper();

    public static XMLWorkerHelper getInstance() {
        return INSTANCE;
    }

    public void parseXHtml(PdfWriter writer, Document document, InputStream in) throws IOException {
        // The writer goes unused here; iText's worker writes through it.
        for (Element element : HTMLWorker.parseToList(new InputStreamReader(in, StandardCharsets.UTF_8), null)) {
            document.add(element);
        }
    }
}
