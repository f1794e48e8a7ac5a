/*
 * Builds EMF+ records in little-endian buffers, parses them into a DocumentResources list and
 * checks which records are kept, how their types and values read back, and that an oversized
 * record stops parsing. It also reads a stretched bitmap record, renders it onto a Bitmap and
 * checks that bits reaching past the record size make read throw.
 */
package com.aspose.email.internal.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.h.Graphics;
import com.aspose.email.internal.imagerecords.BitmapRecord2;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.records2.IdRecord;
import com.aspose.email.internal.resources.DocumentResources;
import com.aspose.email.system.io.MemoryStream;
import java.nio.ByteBuffer;
import java.io.IOException;
import java.nio.ByteOrder;
import org.junit.Test;

/** EMF+ records in comment data: typed when a decoder knows them, kept or skipped otherwise. */
public class RecordParserTest {
    /**
     * The total size counts the 12 header bytes, so a 4-byte value with 4 padding bytes gives 20
     * while the data size stays 4.
     */
    private static void record(ByteBuffer b, int type, int flags, byte[] data, int padding) {
        b.putShort((short) type).putShort((short) flags).putInt(12 + data.length + padding).putInt(data.length);
        b.put(data);
        for (int i = 0; i < padding; i++)
            b.put((byte) 0);
    }

    private static byte[] int32(int v) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array();
    }

    @Test
    public void decodesKnownRecordsKeepsPlainOnesAndSkipsOthers() {
        // The records take 28, 16, 20, 20 and 12 bytes; parse is given the position reached, not
        // the whole 200-byte array.
        ByteBuffer b = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
        record(b, 0x4001, 0, new byte[16], 0);          // header, kept as read
        record(b, 0x4009, 0, int32(0xFF336699), 0);     // clear: an ARGB value
        record(b, 0x4013, 0, new byte[8], 0);           // no decoder: skipped
        record(b, 0x4009, 0, int32(0x11223344), 4);     // size includes 4 padding bytes
        record(b, 0x4002, 0, new byte[0], 0);           // end of file
        int size = b.position();
        DocumentResources session = new DocumentResources();
        new RecordParser(session, new MemoryStream(b.array())).parse(size);
        // Four of five records are kept, so the padded clear lands at index 2.
        assertEquals(4, session.getRecords().size());
        assertEquals(0x4001, session.getRecords().get(0).getRecordType());
        BinaryRecord clear = session.getRecords().get(1);
        assertTrue(clear instanceof IdRecord);
        assertEquals(0xFF336699, ((IdRecord) clear).getId());
        assertEquals(0x11223344, ((IdRecord) session.getRecords().get(2)).getId());
        assertEquals(0x4002, session.getRecords().get(3).getRecordType());
    }

    @Test
    public void recordLongerThanTheDataEndsParsing() {
        ByteBuffer b = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        record(b, 0x4009, 0, int32(1), 0);
        // This record claims 400 bytes in a 64-byte buffer, so only the first record is kept.
        b.putShort((short) 0x4009).putShort((short) 0).putInt(400).putInt(4).putInt(2);
        DocumentResources session = new DocumentResources();
        new RecordParser(session, new MemoryStream(b.array())).parse(b.position());
        assertEquals(1, session.getRecords().size());
    }

    /**
     * A stretched bitmap record with a green 2 by 2 bitmap drawn from 0,0 2 by 2 to 10,10 4 by 4,
     * its bits stated as bitsSize bytes, and 16 bytes of a next record after it.
     */
    private static byte[] stretchedBitmap(int bitsSize) {
        // The record's 136 bytes are 8 of type and size, 16 of bounds, 14 placement integers
        // ending at 80, a 40-byte bitmap header at 80 and 16 bytes of bits at 120.
        ByteBuffer b = ByteBuffer.allocate(152).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0x51).putInt(136).put(new byte[16]);
        b.putInt(10).putInt(10).putInt(0).putInt(0).putInt(2).putInt(2);
        b.putInt(80).putInt(40).putInt(120).putInt(bitsSize).putInt(0).putInt(0xCC0020).putInt(4).putInt(4);
        b.putInt(40).putInt(2).putInt(2).putShort((short) 1).putShort((short) 32).put(new byte[24]);
        for (int i = 0; i < 4; i++)
            b.putInt(0xFF00FF00);
        return b.array();
    }

    @Test
    public void stretchedBitmapIsDrawnIntoItsDestination() throws Exception {
        BitmapRecord2 record = new BitmapRecord2();
        // Reading starts at offset 8, after type and size, with 136 as the record size.
        record.read(stretchedBitmap(16), 8, 136);
        Bitmap bitmap = new Bitmap(20, 20);
        record.render(new EmfRenderer(Graphics.fromImage(bitmap), null), null, 0);
        // The 4 by 4 destination at 10,10 covers 12,12; 1,1 lies outside.
        assertEquals(0xFF00FF00, bitmap.getBufferedImage().getRGB(12, 12));
        assertEquals(0, bitmap.getBufferedImage().getRGB(1, 1));
    }

    @Test(expected = IOException.class)
    public void bitmapBitsRunningPastTheRecordAreRefused() throws Exception {
        // Stating 32 bytes of bits ends them at 120 + 32 = 152, past the record's 136, though the
        // buffer holds that many.
        new BitmapRecord2().read(stretchedBitmap(32), 8, 136);
    }
}
