package com.aspose.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.email.system.io.MemoryStream;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** MSG files: the [MS-CFB] compound file written and read back, and a message read from one ([MS-OXMSG]). */
public class MsgCompoundFileTest
{
    private static byte[] utf16(String s)
    {
        return s.getBytes(StandardCharsets.UTF_16LE);
    }

    private static byte[] write(PropertyStreamCollection root)
    {
        MemoryStream out = new MemoryStream();
        new OleMessageSerializer(root).save(out);
        return out.toArray();
    }

    @Test
    public void compoundFileKeepsStreamsAndStorages()
    {
        byte[] big = new byte[10000];
        for (int i = 0; i < big.length; i++)
        {
            big[i] = (byte) (i * 7);
        }
        PropertyStreamCollection root = new PropertyStreamCollection();
        root.addStream(StreamNames.getPropertyStreamName(0x0037001FL), new MemoryStream(utf16("Quarterly report")));
        root.addStream(StreamNames.getPropertyStreamName(0x10090102L), new MemoryStream(big));
        PropertyStreamCollection recipient = new PropertyStreamCollection();
        recipient.addStream(StreamNames.getPropertyStreamName(0x3001001FL), new MemoryStream(utf16("Bob")));
        root.addNested(StreamNames.RECIPIENT_PREFIX + "00000000", recipient);

        byte[] file = write(root);
        // [MS-CFB] 2.2: version 3 header with no directory sector count, at least one FAT sector
        ByteBuffer header = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(0xE11AB1A1E011CFD0L, header.getLong(0));
        assertEquals(3, header.getShort(0x1A));
        assertEquals(0, header.getInt(0x28));
        assertTrue(header.getInt(0x2C) >= 1);
        assertEquals(0, file.length % 512);

        PropertyStreamCollection back = new OleMessageSerializer(new MemoryStream(file)).getRoot();
        assertEquals("Quarterly report", new String(back.getStream(StreamNames.getPropertyStreamName(0x0037001FL)).toArray(), StandardCharsets.UTF_16LE));
        assertArrayEquals(big, back.getStream(StreamNames.getPropertyStreamName(0x10090102L)).toArray());
        PropertyStreamCollection recipientBack = back.getNested(StreamNames.RECIPIENT_PREFIX + "00000000");
        assertEquals("Bob", new String(recipientBack.getStream(StreamNames.getPropertyStreamName(0x3001001FL)).toArray(), StandardCharsets.UTF_16LE));
    }

    @Test
    public void messageIsReadFromTheRootStorage()
    {
        PropertyStreamCollection root = new PropertyStreamCollection();
        root.addStream(StreamNames.getPropertyStreamName(0x0037001FL), new MemoryStream(utf16("Status of the project")));
        MapiMessage message = MapiMessage.fromStream(new ByteArrayInputStream(write(root)));
        assertEquals("Status of the project", message.getSubject());
    }

    @Test
    public void uint64BytesAreLittleEndianInBothHalves()
    {
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, AttachmentFormatHelper.uint64ToBytes(0x04030201L, 0x08070605L));
    }
}
