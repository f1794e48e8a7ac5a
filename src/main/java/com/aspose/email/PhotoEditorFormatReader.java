/*
 * Reader bound to the Microsoft Photo Editor OLE document format.
 */
package com.aspose.email;

class PhotoEditorFormatReader extends OleStreamReader {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftPhotoEditor();
    }
}
