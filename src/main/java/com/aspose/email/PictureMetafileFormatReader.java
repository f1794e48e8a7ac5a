/*
 * Reader bound to the picture metafile OLE document format.
 */
package com.aspose.email;

class PictureMetafileFormatReader extends OleStreamReader {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getPictureMetafile();
    }
}
