/*
 * For the matching entry, skips a header of fixed fields and null-terminated strings and returns
 * the remaining bytes. Otherwise it defers to OleStreamReader. The format is always unknown.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.io.Stream;

class PackageStreamReader extends OleStreamReader
{
	@Override
	public byte[] readContent(MessageSource item, SaveOptions2 selectedItems, PropertyStreamCollection lookup)
	{
		for (MessageSource innerItem : selectedItems)
		{
			if (StringHelper.compare(innerItem.getName(), "", (short)5) == 0)
			{
				// skip the header fields and null-terminated strings; the rest of the stream is the content
				byte[] buffer = new byte[8];
				Stream stream = lookup.getStream(innerItem.getName());
				stream.seek(0L, 0);
				// Skip order: 6 bytes, two strings, 8 bytes, one string, 4 bytes. Changing any
				// step shifts where the content starts.
				stream.read(buffer, 0, 6);
				while (stream.readByte() > 0)
				{
				}

				while (stream.readByte() > 0)
				{
				}

				stream.read(buffer, 0, 8);
				while (stream.readByte() > 0)
				{
				}

				stream.read(buffer, 0, 4);
				buffer = new byte[(int)(stream.getLength() - stream.getPosition())];
				stream.read(buffer, 0, buffer.length);
				return buffer;
			}
		}

		return super.readContent(item, selectedItems, lookup);
	}

	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getUnknown();
	}
}
