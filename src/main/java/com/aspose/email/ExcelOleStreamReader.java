/*
 * OLE stream reader that reports the Excel worksheet format on every call.
 */
package com.aspose.email;

class ExcelOleStreamReader extends OleStreamReader
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
	}
}
