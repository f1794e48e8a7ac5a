/*
 * Parses four 16-bit words into the inherited fields and throws RenderException unless the first
 * lies in 1 to 8 and the next two are at least 1. Success always reports 8 bytes consumed.
 */
package com.aspose.email.internal.metafile.header;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;

/// <summary>Represents the 16-bit WMF clipboard metaheader.</summary>
public final class ClipboardHeader16 extends ClipboardHeader
{
	@Override
	public int read(byte[] data, int offset) throws RenderException
	{
		version = BinaryCodec.readShort(data, offset);
		offset += 2;

		// A first word of 0 or 9 throws before any further word is read.
		if (version >= 1 && version <= 8)
		{
			headerSize = BinaryCodec.readShort(data, offset);
			offset += 2;

			if (headerSize < 1)
			{
				throw new RenderException("Error reading WMFClipboard16Metaheader.");
			}

			fileSize = BinaryCodec.readShort(data, offset);
			offset += 2;

			if (fileSize < 1)
			{
				throw new RenderException("Error reading WMFClipboard16Metaheader.");
			}

			maxRecord = BinaryCodec.readShort(data, offset);
			offset += 2;
		}
		else
		{
			throw new RenderException("Error reading WMFClipboard16Metaheader.");
		}

		// The count is fixed because the only path that returns reads exactly four words.
		return 8;
	}
}
