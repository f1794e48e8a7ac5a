/*
 * Decodes little-endian values from a byte array at a caller-given offset, and writes 16- and
 * 32-bit integers back the same way. The readers build on readUnsignedByte and the integer
 * readers, then compose the results into AWT points, rectangles, sizes, colors, transforms or
 * small tuple objects. All methods are static and keep no state. Offsets are not checked here, so
 * reading past the array end throws an index exception.
 */
package com.aspose.email.internal.codec;

import com.aspose.email.internal.av.Pair;
import com.aspose.email.internal.av.Slot;
import com.aspose.email.internal.structs.Triple;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * a class for little-endian binary decoding and encoding
 */
public class BinaryCodec
{
	public static int readUnsignedByte(byte[] buffer, int offset)
	{
		// Java bytes are signed, so a stored 0xFF arrives as -1 and adding 256 gives 255; the
		// result is always 0 to 255.
		int n = (int) buffer[offset];
		return (n < 0) ? n + 256 : n;
	}

	public static short readShort(byte[] buffer, int offset)
	{
		// Low byte first: the bytes 0x34, 0x12 give 0x1234. The cast keeps the 16 bits as signed,
		// so 0xFF, 0xFF becomes -1.
		return (short) (readUnsignedByte(buffer, offset++) | readUnsignedByte(buffer, offset) << 8);
	}

	public static int readUnsignedShort(byte[] buffer, int offset)
	{
		// Same bytes as readShort but without the cast, so 0xFF, 0xFF gives 65535.
		return (readUnsignedByte(buffer, offset++) | readUnsignedByte(buffer, offset) << 8);
	}

	public static int readInt(byte[] buffer, int offset)
	{
		return (readUnsignedByte(buffer, offset++) | readUnsignedByte(buffer, offset++) << 8 | readUnsignedByte(buffer, offset++) << 16 | readUnsignedByte(buffer, offset) << 24);
	}

	public static long readLong(byte[] buffer, int offset)
	{
		// The upper three bytes are widened to long before shifting, so four bytes give their
		// unsigned 32-bit value, from 0 to 4294967295.
		return (readUnsignedByte(buffer, offset++) | (long) readUnsignedByte(buffer, offset++) << 8 | (long) readUnsignedByte(buffer, offset++) << 16 | (long) readUnsignedByte(buffer, offset) << 24);
	}

	/**
	 * reads a rectangle with 32 bit coordinates
	 */
	public static Rectangle readRectInt(byte[] buffer, int offset)
	{
		int x1 = BinaryCodec.readInt(buffer, offset);
		int y1 = BinaryCodec.readInt(buffer, offset + 4);
		int x2 = BinaryCodec.readInt(buffer, offset + 8);
		int y2 = BinaryCodec.readInt(buffer, offset + 12);

		// The buffer holds two corners, so width and height are their differences: corners (10,
		// 20) and (30, 50) give a 20 by 30 rectangle at (10, 20).
		return new Rectangle(x1, y1, x2 - x1, y2 - y1);
	}

	/**
	 * reads a rectangle with 16 bit coordinates
	 */
	public static Rectangle readRectShort(byte[] buffer, int offset)
	{
		short x1 = BinaryCodec.readShort(buffer, offset);
		short y1 = BinaryCodec.readShort(buffer, offset + 2);
		short x2 = BinaryCodec.readShort(buffer, offset + 4);
		short y2 = BinaryCodec.readShort(buffer, offset + 6);

		return new Rectangle(x1, y1, x2 - x1, y2 - y1);
	}

	public static Point readPointInt(byte[] buffer, int offset)
	{
		return new Point(BinaryCodec.readInt(buffer, offset), BinaryCodec.readInt(buffer, offset + 4));
	}

	public static Point readPointShort(byte[] buffer, int offset)
	{
		return new Point(BinaryCodec.readShort(buffer, offset), BinaryCodec.readShort(buffer, offset + 2));
	}

	public static Dimension readSize(byte[] buffer, int offset)
	{
		return new Dimension(BinaryCodec.readInt(buffer, offset), BinaryCodec.readInt(buffer, offset + 4));
	}

	public static AffineTransform readTransform(byte[] buffer, int offset)
	{
		// The view starts at offset and spans 24 bytes, read as six floats in order.
		ByteBuffer bb = ByteBuffer.wrap(buffer, offset, 24).order(ByteOrder.LITTLE_ENDIAN);
		float m11 = bb.getFloat();
		float m12 = bb.getFloat();
		float m21 = bb.getFloat();
		float m22 = bb.getFloat();
		float dx = bb.getFloat();
		float dy = bb.getFloat();

		// AffineTransform's float constructor takes m00, m10, m01, m11, m02, m12, so the last two
		// floats are the translation.
		return new AffineTransform(m11, m12, m21, m22, dx, dy);
	}

	/**
	 * reads a color value from the buffer, skipping a unknown unused byte
	 */
	public static Color readColor(byte[] buffer, int offset)
	{
		// Bytes 0, 1 and 2 become red, green and blue; nothing after the third byte is read, and
		// alpha is fixed at opaque.
		return new Color(readUnsignedByte(buffer, offset), readUnsignedByte(buffer, offset + 1), readUnsignedByte(buffer, offset + 2), 255);
	}

	public static char readChar(byte[] buffer, int offset)
	{
		return (char) readShort(buffer, offset);
	}

	public static Slot readExtents(byte[] buffer, int offset)
	{
		int x = readInt(buffer, offset);
		offset += 4;

		int y = readInt(buffer, offset);
		offset += 4;

		short width = readShort(buffer, offset);
		offset += 2;

		short height = readShort(buffer, offset);
		offset += 2;

		short wrap = readShort(buffer, offset);
		offset += 2;

		short flags = readShort(buffer, offset);

		// The layout is x and y as 32-bit values, then width, height, wrap and flags as 16-bit
		// values, 16 bytes in all.
		return new Slot(x, y, width, height, wrap, flags);
	}

	public static Pair readIntPair(byte[] buffer, int offset)
	{
		int i1 = readInt(buffer, offset);
		int i2 = readInt(buffer, offset + 4);

		return new Pair(i1, i2);
	}

	public static Triple readIntTriple(byte[] buffer, int offset)
	{
		int i1 = readInt(buffer, offset);
		offset += 4;

		int i2 = readInt(buffer, offset);
		offset += 4;

		int i3 = readInt(buffer, offset);

		return new Triple(i1, i2, i3);
	}

	public static void writeShort(byte[] buffer, int offset, short value)
	{
		buffer[offset] = (byte) (value & 0xff);
		// The inverse of readShort: 0x1234 is written as 0x34, 0x12, because the byte cast keeps
		// only the low eight bits of the shifted value.
		buffer[offset + 1] = (byte) (value >> 8);
	}

	public static void writeInt(byte[] buffer, int offset, int value)
	{
		buffer[offset] = (byte) (value & 0xff);
		buffer[offset + 1] = (byte) (value >> 8);
		buffer[offset + 2] = (byte) (value >> 16);
		buffer[offset + 3] = (byte) (value >> 24);
	}
}
