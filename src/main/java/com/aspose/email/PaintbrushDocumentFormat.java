/*
 * An OLE stream reader whose reported format is always Paintbrush.
 */
package com.aspose.email;

class PaintbrushDocumentFormat extends OleStreamReader
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getPaintbrush();
	}
}
