// Stand-in for the iText 5 class of this name (iText is AGPL and not used here): only the members
// PdfFormat calls, handing the work on to OpenPDF (com.lowagie.text).
package com.itextpdf.text;

public final class PageSize {

    /**
     * OpenPDF's Rectangle, not iText's.
     */
    public static final com.lowagie.text.Rectangle A4 = com.lowagie.text.PageSize.A4;

    private PageSize() {
    }
}
