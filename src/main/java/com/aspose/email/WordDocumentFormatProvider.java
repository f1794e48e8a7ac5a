package com.aspose.email;

class WordDocumentFormatProvider extends OleStreamReader
{
    /// <summary>
    /// Return format instance.
    /// </summary>
    /// <returns>instance.</returns>
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getMicrosoftOfficeWordDocument();
    }
}
