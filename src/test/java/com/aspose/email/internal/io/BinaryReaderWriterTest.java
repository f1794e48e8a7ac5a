/*
 * Writes typed values through BinaryWriter into a MemoryStream, checks the exact little-endian
 * bytes, and reads the values back with BinaryReader in the same order. Further cases cover values
 * with high bits set and reads past the end of the data.
 */
package com.aspose.email.internal.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;
import org.junit.Test;

/** The binary file formats (MSG, PST, TNEF) are little-endian: the bytes on disk and the values read back. */
public class BinaryReaderWriterTest {

    @Test(timeout = 10000)
    public void valuesAreWrittenLittleEndianAndReadBack() {
        MemoryStream stream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(stream);
        writer.writeInt16((short) 0x1234);
        writer.writeInt32(0x0A0B0C0D);
        // 0xFFFFFFFE is passed as a long because it exceeds Integer.MAX_VALUE; it is still stored
        // in four bytes, with 0xFE first.
        writer.writeUInt32(0xFFFFFFFEL);
        writer.writeInt64(0x0102030405060708L);
        writer.write(1.5d);
        writer.writeByte((byte) 0xFF);
        // flush comes before toArray so that any bytes the writer still holds reach the stream.
        writer.flush();

        byte[] bytes = stream.toArray();
        assertEquals(2 + 4 + 4 + 8 + 8 + 1, bytes.length);
        // Offsets follow the write order: Int16 at 0, Int32 at 2, UInt32 at 6, Int64 at 10, the
        // double at 18 and the single byte at 26, 27 bytes in all.
        assertArrayEquals(new byte[] {0x34, 0x12}, slice(bytes, 0, 2));
        assertArrayEquals(new byte[] {0x0D, 0x0C, 0x0B, 0x0A}, slice(bytes, 2, 4));
        assertArrayEquals(new byte[] {(byte) 0xFE, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}, slice(bytes, 6, 4));
        assertArrayEquals(new byte[] {8, 7, 6, 5, 4, 3, 2, 1}, slice(bytes, 10, 8));
        // 1.5 = 0x3FF8000000000000
        assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 0, (byte) 0xF8, 0x3F}, slice(bytes, 18, 8));

        // Reads must follow the write order, since the stream holds only bytes and no type marks.
        BinaryReader reader = new BinaryReader(new MemoryStream(bytes));
        assertEquals((short) 0x1234, reader.readInt16());
        assertEquals(0x0A0B0C0D, reader.readInt32());
        assertEquals(0xFFFFFFFEL, reader.readUInt32());
        assertEquals(0x0102030405060708L, reader.readInt64());
        assertEquals(1.5d, reader.readDouble(), 0d);
        assertEquals((byte) 0xFF, reader.readByte());
    }

    /**
     * Each value sets the top bit of some byte. Long.MIN_VALUE + 0x80808080L is
     * 0x8000000080808080, so bytes of 0x80 sit at both ends and in the middle. A reader that
     * combined sign-extended bytes without masking them to 0..255 would return different numbers.
     */
    @Test(timeout = 10000)
    public void highBitsSurviveTheRoundTrip() {
        MemoryStream stream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(stream);
        writer.writeInt16((short) -2);
        // writeUInt16 takes 0xFFFE as an int, and readUInt16 returns 65534, not the -2 that the
        // same bits give through readInt16.
        writer.writeUInt16(0xFFFE);
        writer.writeInt32(Integer.MIN_VALUE);
        writer.writeInt64(-1L);
        writer.writeInt64(Long.MIN_VALUE + 0x80808080L);
        writer.flush();

        BinaryReader reader = new BinaryReader(new MemoryStream(stream.toArray()));
        assertEquals((short) -2, reader.readInt16());
        assertEquals(0xFFFE, reader.readUInt16());
        assertEquals(Integer.MIN_VALUE, reader.readInt32());
        assertEquals(-1L, reader.readInt64());
        assertEquals(Long.MIN_VALUE + 0x80808080L, reader.readInt64());
    }

    /**
     * A fixed-size read fails when fewer bytes remain than the value needs. readBytes instead
     * returns what is left, here all three of the ten bytes asked for. A fresh reader is used
     * because the failed read may already have consumed part of the first stream.
     */
    @Test(timeout = 10000)
    public void readingPastTheEndFailsButReadBytesReturnsWhatIsLeft() {
        BinaryReader reader = new BinaryReader(new MemoryStream(new byte[] {1, 2, 3}));
        try {
            reader.readInt32();
            fail("an Int32 was read from three bytes");
        } catch (IOException expected) {
            // a truncated record must not be read as a value
        }
        BinaryReader second = new BinaryReader(new MemoryStream(new byte[] {1, 2, 3}));
        assertArrayEquals(new byte[] {1, 2, 3}, second.readBytes(10));
    }

    private static byte[] slice(byte[] bytes, int offset, int count) {
        byte[] part = new byte[count];
        System.arraycopy(bytes, offset, part, 0, count);
        return part;
    }
}
