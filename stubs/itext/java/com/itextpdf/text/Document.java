// Stand-in for the iText 5 class of this name (iText is AGPL and not used here): only the members
// PdfFormat calls, handing the work on to OpenPDF (com.lowagie.text).
package com.itextpdf.text;

public class Document {

    private final com.lowagie.text.Document document;
    private boolean closed;

    /**
     * Takes an OpenPDF Rectangle, not an iText one.
     */
    public Document(com.lowagie.text.Rectangle pageSize) {
        document = new com.lowagie.text.Document(pageSize);
    }

    /** The OpenPDF document that does the work. */
    public com.lowagie.text.Document target() {
        return document;
    }

    public void open() {
        document.open();
    }

    public boolean add(com.lowagie.text.Element element) {
        return document.add(element);
    }

    public void close() {
        if (!closed) {
            closed = true;
            document.close();
        }
    }
}
