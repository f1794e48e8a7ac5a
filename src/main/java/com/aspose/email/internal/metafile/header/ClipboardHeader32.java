/*
 * Parses four 32-bit values into the inherited fields with the same checks as the 16-bit variant:
 * the first must be 1 to 8 and the next two at least 1, else RenderException. Success always
 * reports 16 bytes.
 */
package com.aspose.email.internal.metafile.header;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;

/// <summary>Represents the 32-bit WMF clipboard metaheader.</summary>
public final class ClipboardHeader32 extends ClipboardHeader
{
	@Override
	public int read(byte[] data, int offset) throws RenderException
	{
		version = BinaryCodec.readInt(data, offset);
		offset += 4;

		if (version >= 1 && version <= 8)
		{
			headerSize = BinaryCodec.readInt(data, offset);
			offset += 4;

			if (headerSize < 1)
			{
				throw new RenderException("Error reading WMFClipboard32Metaheader.");
			}

			fileSize = BinaryCodec.readInt(data, offset);
			offset += 4;

			if (fileSize < 1)
			{
				throw new RenderException("Error reading WMFClipboard32Metaheader.");
			}

			// maxRecord is stored without any range check.
			maxRecord = BinaryCodec.readInt(data, offset);
			offset += 4;
		}
		else
		{
			throw new RenderException("Error reading WMFClipboard32Metaheader.");
		}

		return 16;
	}
}
