package com.aspose.email;

/**
 * Reads the content of an OLE object stored in an attachment's storage (the native data of
 * a package, a document's streams...) and tells its format.
 */
interface OleContentReader
{
    /** The content of the object held by the item's storage entries. */
    byte[] readContent(MessageSource item, SaveOptions2 entries, PropertyStreamCollection streams);

    /**
     * The format of the content this reader handles, compared by CLSID through
     * OleDocumentFormat.equals.
     */
    OleDocumentFormat getFormat();

    /** The file name found while reading the content, if any. */
    String getCachedName();
}
