/*
 * Tests MemoryStream: zero-filled growth when writing past the end, reads that return 0 or -1 at
 * the end, and seeking from the end. It also covers a window over part of a caller's array, the
 * fixed size of a stream over a given array, and toArray after close.
 */
package com.aspose.email.system.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.aspose.email.system.exceptions.NotSupportedException;
import org.junit.Test;

public class MemoryStreamTest {

    @Test
    public void writingPastTheEndFillsTheGapWithZeros() {
        MemoryStream ms = new MemoryStream();
        ms.write(new byte[]{1, 2}, 0, 2);
        // Position 4 is two past length 2, so the write leaves zeros at indexes 2 and 3 and the
        // length becomes 5.
        ms.setPosition(4);
        ms.writeByte((byte) 9);
        assertEquals(5L, ms.getLength());
        assertArrayEquals(new byte[]{1, 2, 0, 0, 9}, ms.toArray());
    }

    @Test
    public void readStopsAtTheEnd() {
        MemoryStream ms = new MemoryStream(new byte[]{1, 2, 3});
        byte[] buf = new byte[5];
        assertEquals(3, ms.read(buf, 0, 5));
        // At the end read returns 0 and readByte returns -1.
        assertEquals(0, ms.read(buf, 0, 5));
        assertEquals(-1, ms.readByte());
        // Origin 2 counts from the end: 3 - 2 = 1 is the new position, so the next byte is 2.
        assertEquals(1L, ms.seek(-2, 2));
        assertEquals(2, ms.readByte());
    }

    @Test
    public void segmentPositionsAreRelativeToItsStart() {
        byte[] data = {10, 20, 30, 40, 50};
        // Offset 1 and count 3 expose data[1..3] as positions 0 to 2; writes go straight into the
        // caller's array.
        MemoryStream ms = new MemoryStream(data, 1, 3);
        assertEquals(3L, ms.getLength());
        assertEquals(20, ms.readByte());
        ms.setPosition(0);
        ms.writeByte((byte) 99);
        assertEquals(99, data[1]);
        assertArrayEquals(new byte[]{99, 30, 40}, ms.toArray());
    }

    @Test(expected = NotSupportedException.class)
    public void streamOverAGivenArrayCannotGrow() {
        MemoryStream ms = new MemoryStream(new byte[2]);
        // A stream over a supplied array cannot enlarge it, so 3 bytes into 2 throws.
        ms.write(new byte[3], 0, 3);
    }

    @Test
    public void toArrayStillWorksAfterClose() {
        MemoryStream ms = new MemoryStream();
        ms.write(new byte[]{7}, 0, 1);
        ms.close();
        assertArrayEquals(new byte[]{7}, ms.toArray());
    }
}
