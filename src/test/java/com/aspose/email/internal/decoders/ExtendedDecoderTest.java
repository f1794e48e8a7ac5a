/*
 * Decodes a grid record. A BinaryRecord header and a 28-byte little-endian payload go to
 * ExtendedDecoder.decode, which returns true and leaves a GridRecord, filled from the stream, in
 * the array slot the header held.
 */
package com.aspose.email.internal.decoders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.GridRecord;
import com.aspose.email.system.io.MemoryStream;
import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ExtendedDecoderTest {

    @Test
    public void readsCountsAndBoundsIntoGridRecord() {
        BinaryRecord header = new BinaryRecord((com.aspose.email.internal.resources.DocumentResources) null);
        header.setOptions((short) 0x0800);
        header.setDataSize(32);
        ByteBuffer data = ByteBuffer.allocate(28).order(ByteOrder.LITTLE_ENDIAN);
        // Rows 3 and columns 4 as ints, then four bounds floats whose first is read as X and last
        // as height, then the cell count 12.
        data.putInt(3).putInt(4).putFloat(1.5f).putFloat(2f).putFloat(30f).putFloat(40f).putInt(12);
        BinaryRecord[] content = { header };

        assertTrue(new ExtendedDecoder().decode(content, new MemoryStream(data.array())));

        GridRecord record = (GridRecord) content[0];
        assertEquals(3, record.getRows());
        assertEquals(4, record.getColumns());
        assertEquals(12, record.getCells());
        assertEquals(1.5f, record.getBounds().getX(), 0f);
        assertEquals(40f, record.getBounds().getHeight(), 0f);
        assertTrue(record.isItemsFlagged());
        // The item count is the record's own count, which the decoder does not read.
        assertEquals(0, record.getItems().getLength());
    }
}
