/*
 * Reader that always reports the presentation format from OleDocumentFormat as its document
 * format.
 */
package com.aspose.email;

class PowerPointFormatProvider extends OleStreamReader {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftPowerPointPresentation();
    }
}
