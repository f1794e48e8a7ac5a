package com.aspose.email.internal.metafile.header;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;

/// <summary>Represents the WMF header.</summary>
public final class WmfHeader
{
	/// <summary>Metafile type. In-memory metafile has 1 and disk file - 2 value of this field.</summary>
	short type = 1;

	/// <summary>Metafile format version. Actual version is 0x300</summary>
	short version = 768;

	/// <summary>The total size of the metafile in WORDs. This field contains two values, Low and High. This field is the high-order word and represents the high-order part of a 32-bit size, which is the total size of the WMF file in words. To calculate the total number of bytes in the WMF file, use the following formula: file size = low + high left-shifted 16 bits]*2 The multiplier 2 in the formula converts the number of words to the number of bytes in the file.</summary>
	int size;

	/// <summary>The maximum number of objects in the metafile.</summary>
	short numObjects;

	/// <summary>The size of the largest record in the metafile, in words.</summary>
	int maxRecordSize;

	/// <summary>Header bytes beyond the standard nine words.</summary>
	byte[] extraData;

	/// <summary>Reads the WMF header from WMF data.</summary>
	/// <param name="data">Data array containing the metafile</param>
	/// <param name="offset">Offset in the data array.</param>
	/// <returns>Number of bytes read.</returns>
	/// <exception cref="RenderException">Invalid header data</exception>
	public int read(byte[] data, int offset) throws RenderException
	{
		// Kept to measure bytes consumed and to check the header fits in the array.
		int start = offset;
		this.type = BinaryCodec.readShort(data, offset);
		offset += 2;
		// Only types 1 and 2 are accepted.
		if (this.type < 1 || this.type > 2)
		{
			throw new RenderException("Error reading WMFHeader.");
		}

		// Header length in words; fewer than the nine standard words is rejected.
		int headerWords = BinaryCodec.readShort(data, offset);
		offset += 2;
		if (headerWords < 9)
		{
			throw new RenderException("Error reading WMFHeader.");
		}

		// WMFHEADER: Metafile version
		this.version = BinaryCodec.readShort(data, offset);
		offset += 2;

		// WMFHEADER: size of the metafile in words (*2 for bytes)
		this.size = BinaryCodec.readInt(data, offset);
		offset += 4;

		// WMFHEADER: Maxim number of objects
		this.numObjects = BinaryCodec.readShort(data, offset);
		offset += 2;

		// WMFHEADER: maximum record size in words
		this.maxRecordSize = BinaryCodec.readInt(data, offset);
		offset += 4;

		// WMFHEADER: reserved
		offset += 2;

		// Nine words give 18 bytes, the fixed part read above.
		headerWords *= 2; // length in bytes
		// A declared header longer than the remaining array is rejected before any copy.
		if (headerWords > data.length - start)
		{
			throw new RenderException("Error reading WMFHeader.");
		}

		// Bytes beyond the standard 18 are kept so the header length can be reproduced; a 12-word
		// header keeps 6 extra bytes.
		if (offset - start < headerWords)
		{
			this.extraData = new byte[headerWords - offset + start];
			System.arraycopy(data, offset, this.extraData, 0, this.extraData.length);
		}

		// Returns the declared length in bytes, which may exceed the 18 parsed.
		return headerWords;
	}

	/// <summary>Length of header in words, including extra data.</summary>
	/// <summary>Gets the maximum number of objects in the metafile.</summary>
	public int getNumObjects()
	{
		return this.numObjects & 0xFFFF;
	}

	public short getLength()
	{
		// Nine standard words plus the extra bytes as words; 6 extra bytes give 12.
		return (short)(9 + ((this.extraData != null) ? this.extraData.length / 2 : 0));
	}

	/// <summary>The total size of the metafile in WORDs, as read from the header.</summary>
	public int getSize()
	{
		return this.size;
	}
}
