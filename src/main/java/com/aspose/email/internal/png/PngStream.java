/*
 * Wraps a stream for PNG output and adds a writer for 32-bit unsigned values in big-endian byte
 * order.
 */
package com.aspose.email.internal.png;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.imaging.StreamWriter;
import com.aspose.email.system.io.Stream;

public class PngStream extends StreamWriter {
	public PngStream(Stream stream) {
		super(stream);
	}

	public void writeUInt32(long value) {
		byte[] b = new byte[4];
		// Most significant byte first: 0x01020304 is written as 01 02 03 04, and any bits above 32
		// are dropped by the masks.
		b[0] = Bits.toByte(Bits.toLong(Bits.toLong(Bits.toLong(value, 10) >> 24, 10) & 0xffL, 10), 10);
		b[1] = Bits.toByte(Bits.toLong(Bits.toLong(Bits.toLong(value, 10) >> 16, 10) & 0xffL, 10), 10);
		b[2] = Bits.toByte(Bits.toLong(Bits.toLong(Bits.toLong(value, 10) >> 8, 10) & 0xffL, 10), 10);
		b[3] = Bits.toByte(Bits.toLong(Bits.toLong(value, 10) & 0xffL, 10), 10);
		write(b, 0, b.length);
	}
}
