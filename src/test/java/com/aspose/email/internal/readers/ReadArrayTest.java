/*
 * Reads EMF+ point arrays and a transform from little-endian byte buffers through a BinaryReader
 * over a MemoryStream. Each ReadArray variant takes a count and a reader and returns that many
 * points. The float test shares one reader between the point array and the matrix block, so the
 * block is read from where the points ended.
 */
package com.aspose.email.internal.readers;

import static org.junit.Assert.assertEquals;

import com.aspose.email.internal.imaging.CellData;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.ShapeData;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;

/** The three EMF+ point layouts and the transform block. */
public class ReadArrayTest {
    private static BinaryReader reader(byte[] data) {
        return new BinaryReader(new MemoryStream(data));
    }

    @Test
    public void relativePointsUseOneOrTwoBytes() {
        // x: 0x7F is -1 in 7 bits; y: 0x80 0x05 is 5 in 15 bits; x: 0xFF 0xFE is -2; y: 3
        Point[] p = ReadArrayA.read(2, reader(new byte[] {0x7F, (byte) 0x80, 0x05, (byte) 0xFF, (byte) 0xFE, 0x03}));
        assertEquals(-1, p[0].getX());
        assertEquals(5, p[0].getY());
        assertEquals(-2, p[1].getX());
        assertEquals(3, p[1].getY());
    }

    @Test
    public void compressedPointsAreSigned16Bit() {
        // Little-endian: FE FF is 0xFFFE, which is -2 as a signed 16-bit value, and 10 00 is 16.
        Point[] p = ReadArrayC.read(1, reader(new byte[] {(byte) 0xFE, (byte) 0xFF, 0x10, 0x00}));
        assertEquals(-2, p[0].getX());
        assertEquals(16, p[0].getY());
    }

    @Test
    public void floatPointsAndMatrix() {
        // 32 bytes hold eight floats: two for the point and six for the matrix.
        ByteBuffer b = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        b.putFloat(1.5f).putFloat(-2f);
        b.putFloat(2).putFloat(0).putFloat(0).putFloat(3).putFloat(7).putFloat(8);
        BinaryReader r = reader(b.array());
        CellData[] cells = ReadArrayB.read(1, r);
        assertEquals(1.5f, cells[0].getX(), 0f);
        assertEquals(-2f, cells[0].getY(), 0f);
        // Must come after the point read, which has consumed the first 8 bytes.
        ShapeData m = ReadBlock.read(r);
        float[] e = m.toMatrix().getElements();
        // The six floats 2, 0, 0, 3, 7, 8 come back in the same order, so elements 0 and 3 are the
        // scale values and 4 and 5 the offsets.
        assertEquals(2f, e[0], 0f);
        assertEquals(3f, e[3], 0f);
        assertEquals(7f, e[4], 0f);
        assertEquals(8f, e[5], 0f);
    }
}
