package com.aspose.email.internal.metafile.header;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;
import java.awt.Rectangle;

/// <summary>Represents the WMF Placeable File Header.</summary>
public final class WmfPlaceableHeader
{
	/// <summary>Image's bounds, specified in the header.</summary>
	public Rectangle bounds;

	/// <summary>Flip X.</summary>
	boolean flippedX = false;

	/// <summary>Flip Y.</summary>
	boolean flippedY = false;

	/// <summary>Gets units per inch in the metafile, as specified in the header.</summary>
	public short unitsPerInch;

	/// <summary>Reads the WMF placeable header from WMF data.</summary>
	///<param name="data">Data array containing the metafile</param>
	///<param name="offset">Offset in the data array.</param>
	///<returns>Number of bytes read.</returns>
	///<exception cref="RenderException">Invalid key or checksum</exception>
	public int read(byte[] data, int offset) throws RenderException
	{
		// Every word of the header, including the stored checksum, is XORed in; a valid header
		// leaves 0.
		short checksum = 0;

		// The leading 32-bit key must match before anything else is parsed.
		if (BinaryCodec.readInt(data, offset) != (int) 0x9ac6cdd7)
		{
			throw new RenderException("Error reading WMFPlaceableHeader");
		}

		// The key words and the following handle word go into the checksum.
		checksum ^= BinaryCodec.readShort(data, offset);
		offset += 2;

		checksum ^= BinaryCodec.readShort(data, offset);
		offset += 2;

		checksum ^= BinaryCodec.readShort(data, offset);
		offset += 2;

		// WMFPLACEABLEHEADER: bounding rectangle
		this.bounds = BinaryCodec.readRectShort(data, offset);

		// The bounds were read without advancing, so its four words are fed into the checksum here
		// one at a time.
		checksum ^= BinaryCodec.readShort(data, offset);;
		offset += 2;

		checksum ^= BinaryCodec.readShort(data, offset);
		offset += 2;

		checksum ^= BinaryCodec.readShort(data, offset);
		offset += 2;

		checksum ^= BinaryCodec.readShort(data, offset);
		offset += 2;

		// normalize negative extents and remember the flip
		if (this.bounds.width < 0)
		{
			// A negative width moves x to the left edge: x 100, width -40 becomes x 60, width 40,
			// with the flip remembered.
			this.bounds.x = this.bounds.x + this.bounds.width;
			this.bounds.width = -this.bounds.width;
			this.flippedX = true;
		}

		if (this.bounds.height < 0)
		{
			this.bounds.y = this.bounds.y + this.bounds.height;
			this.bounds.height = -this.bounds.height;
			this.flippedY = true;
		}

		// WMFPLACEABLEFILEHEADER: metafile image units in inch
		this.unitsPerInch = BinaryCodec.readShort(data, offset);
		// The raw value is XORed before any default is substituted, so the checksum matches the
		// file.
		checksum ^= this.unitsPerInch;
		offset += 2;

		// Zero or negative units fall back to 1440 per inch.
		if (this.unitsPerInch < 1)
		{
			this.unitsPerInch = 1440;
		}

		// WMFPLACEABLEFILEHEADER: reserved
		BinaryCodec.readInt(data, offset);
		// The two reserved words still take part in the checksum.
		checksum ^= BinaryCodec.readShort(data, offset);
		offset += 2;

		checksum ^= BinaryCodec.readShort(data, offset);
		offset += 2;

		// READ checksum
		checksum ^= BinaryCodec.readShort(data, offset);

		// Any nonzero remainder means the stored checksum did not match.
		if (checksum != 0)
		{
			throw new RenderException("Error reading WMFPlaceableHeader");
		}

		BinaryCodec.readShort(data, offset);
		// Fixed 22-byte header; the checksum word is read but offset is not advanced past it.
		return 22;
	}
}
