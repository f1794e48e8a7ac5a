/*
 * Checks that BitConverter writes and reads integers least significant byte first and reads
 * unsigned widths into wider types so they stay positive. It also checks that floating values
 * round-trip, and that bytes are written as dash-separated upper-case hex pairs.
 */
package com.aspose.email.system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BitConverterTest {

    @Test
    public void bytesAreLittleEndian() {
        assertArrayEquals(new byte[]{0x78, 0x56, 0x34, 0x12}, BitConverter.getBytesInt32(0x12345678));
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xFF}, BitConverter.getBytesUInt16(0xFFFF));
        byte[] b = {1, 2, 3, 4, 5, 6, 7, (byte) 0x80};
        assertEquals(0x0201, BitConverter.toInt16(b, 0));
        // Reading four bytes from offset 1 takes 2, 3, 4, 5, so the last byte read, 5, becomes the
        // top byte: 0x05040302.
        assertEquals(0x05040302, BitConverter.toInt32(b, 1));
        // b[7] is 0x80, so as the top byte it sets the sign bit and the expected long is negative.
        assertEquals(0x8007060504030201L, BitConverter.toInt64(b, 0));
    }

    @Test
    public void unsignedReadsDoNotGoNegative() {
        byte[] ones = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        assertEquals(4294967295L, BitConverter.toUInt32(ones, 0));
        // Offset 2 reads the last two 0xFF bytes; as unsigned 16 bits they give 65535, where
        // toInt32 on the same bytes gives -1.
        assertEquals(65535, BitConverter.toUInt16(ones, 2));
        assertEquals(-1, BitConverter.toInt32(ones, 0));
    }

    @Test
    public void floatingPointRoundTripsAndHexText() {
        assertEquals(-2.5, BitConverter.toDouble(BitConverter.getBytesDouble(-2.5), 0), 0.0);
        assertEquals(1.25f, BitConverter.toSingle(BitConverter.getBytesSingle(1.25f), 0), 0.0f);
        assertEquals("0A-FF-00", BitConverter.toString(new byte[]{10, -1, 0}));
    }
}
