// Stand-in for the iText 5 class of this name (iText is AGPL and not used here): only the members
// PdfFormat calls, handing the work on to OpenPDF (com.lowagie.text).
package com.itextpdf.text;

/**
 * An OpenPDF element, unlike iText's Paragraph.
 */
public class Paragraph extends com.lowagie.text.Paragraph {

    public Paragraph(String text) {
        super(text);
    }
}
