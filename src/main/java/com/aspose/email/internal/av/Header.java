package com.aspose.email.internal.av;

import com.aspose.email.internal.codec.BinaryCodec;

/**
 * Fixed-layout header of twelve 16-bit fields, 24 bytes in all.
 */
public final class Header
{
    int xMin;

	int yMin;

	int xMax;

	int yMax;

	int hPixels;

	int vPixels;

	int checksum;

	short majorVersion;

	short minorVersion;

	short numObjects;

	short headerFlags;

	/**
	 * Reads header
	 * @param data   the array of bytes with the header data
	 * @param offset the offset within the input array where content begins
	 * @return the first value read, but at least 24
	 */
	public int read(byte[] data, int offset)
	{
        // The first field is read but not stored; it becomes the return value.
        int headerCheck = BinaryCodec.readUnsignedShort(data, offset);
        offset += 2;
		xMin = BinaryCodec.readUnsignedShort(data, offset); offset += 2;
		yMin = BinaryCodec.readUnsignedShort(data, offset); offset += 2;
		xMax = BinaryCodec.readUnsignedShort(data, offset); offset += 2;
		yMax = BinaryCodec.readUnsignedShort(data, offset); offset += 2;
		hPixels = BinaryCodec.readUnsignedShort(data, offset); offset += 2;
		vPixels = BinaryCodec.readUnsignedShort(data, offset); offset += 2;
		checksum = BinaryCodec.readUnsignedShort(data, offset); offset += 2;
		// The last four fields are read signed, the rest unsigned.
		majorVersion = BinaryCodec.readShort(data, offset); offset += 2;
		minorVersion = BinaryCodec.readShort(data, offset); offset += 2;
		numObjects = BinaryCodec.readShort(data, offset); offset += 2;
		headerFlags = BinaryCodec.readShort(data, offset); offset += 2;
        // A value below 24 is raised to 24, the size of the fields read here, so a caller stepping
        // by the result always moves past the header.
        if (headerCheck < 24)
            headerCheck = 24;
		return headerCheck;
	}
}
