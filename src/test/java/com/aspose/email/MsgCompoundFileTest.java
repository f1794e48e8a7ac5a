/*
 * Writes MSG storage trees through OleMessageSerializer and reads them back, checking [MS-CFB]
 * header fields and the streams and nested storages. Other tests round-trip recipients through
 * saveTnefTo and loadTnef, read TNEF entries back from a BinaryWriter's output, and give
 * NamedPropertyInitializer a hand-built name-to-id map to see which tags named properties receive.
 * The write helper is the shared path: storage tree in, compound-file bytes out.
 */
package com.aspose.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.system.io.MemoryStream;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.junit.Test;

/** MSG files: the [MS-CFB] compound file written and read back, and a message read from one ([MS-OXMSG]);
 * TNEF property entries and recipients read back ([MS-OXTNEF]), and a store's name-to-id map ([MS-PST]). */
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
        // 10000 bytes is past the [MS-CFB] 4096-byte cutoff, so this stream uses regular sectors
        // while the 32-byte subject stream uses the mini stream.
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
        // Recipient storages are named by the prefix plus an 8-digit hex index, here the first
        // one.
        root.addNested(StreamNames.RECIPIENT_PREFIX + "00000000", recipient);

        byte[] file = write(root);
        // [MS-CFB] 2.2: version 3 header with no directory sector count, at least one FAT sector
        ByteBuffer header = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(0xE11AB1A1E011CFD0L, header.getLong(0));
        assertEquals(3, header.getShort(0x1A));
        assertEquals(0, header.getInt(0x28));
        assertTrue(header.getInt(0x2C) >= 1);
        // Version 3 uses 512-byte sectors and the header fills the first, so the file length is a
        // whole number of sectors.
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
        // fromStream takes the subject from the property stream written at the root.
        MapiMessage message = MapiMessage.fromStream(new ByteArrayInputStream(write(root)));
        assertEquals("Status of the project", message.getSubject());
    }

    @Test
    public void uint64BytesAreLittleEndianInBothHalves()
    {
        // The first argument is the low half: 0x04030201 becomes 01 02 03 04, then the high half
        // 0x08070605 becomes 05 06 07 08.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, AttachmentFormatHelper.uint64ToBytes(0x04030201L, 0x08070605L));
    }

    @Test
    public void tnefEntryAfterAnOddInt16ListIsReadBack()
    {
        MemoryStream stream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(stream);
        // Three 2-byte values make 6 bytes of data, and the next entry is read after it, so reader
        // and writer must agree on where this entry ends.
        new MapiEntry(new MapiProperty(0x00011002L, new byte[] {1, 0, 2, 0, 3, 0})).write(writer);
        new MapiEntry(MapiProperty.createMapiPropertyFromLong(0x00020003L, 77L, 0L)).write(writer);
        writer.flush();
        BinaryReader reader = new BinaryReader(new MemoryStream(stream.toArray()));
        assertEquals(3, new MapiEntry(reader).getValues().size());
        MapiEntry next = new MapiEntry(reader);
        assertEquals(0x00020003L, next.getTag());
        // The second entry's tag and its value 77 come back intact only if the first entry was
        // consumed to its end.
        assertEquals(77, next.getValues().get_Item(0));
    }

    @Test
    public void recipientsSurviveTheTnefStream() throws Exception
    {
        MapiMessage message = new MapiMessage();
        MapiRecipient recipient = new MapiRecipient();
        recipient.setProperty(new MapiProperty(0x3001001EL, "Bob".getBytes(StandardCharsets.US_ASCII)));
        // A named property with a string name and a GUID, valued in UTF-16LE, beside a plain
        // property held as ASCII bytes.
        recipient.setProperty(new MapiNamedProperty(0x8000001FL, "Team", UUID.fromString("11111111-2222-3333-4444-555555555555"), utf16("Blue")));
        message.getRecipients().addMapiRecipient(recipient);
        MemoryStream tnef = new MemoryStream();
        message.saveTnefTo(tnef);

        // Both tags, plain and named, are looked up on the first recipient of the reloaded
        // message.
        MapiRecipient back = MapiMessage.loadTnef(new MemoryStream(tnef.toArray())).getRecipients().get_Item(0);
        assertEquals("Bob", back.getProperties().get_Item(0x3001001EL).getString());
        assertEquals("Blue", back.getProperties().get_Item(0x8000001FL).getString());
    }

    @Test
    public void namedPropertyTakesTheStoreEntryOfItsIdAndGuid()
    {
        UUID first = UUID.fromString("11111111-2222-3333-4444-555555555555");
        UUID second = UUID.fromString("66666666-7777-8888-9999-000000000000");
        byte[] guids = new byte[32];
        System.arraycopy(PropertyGuid.fromUUID(first).toByteArray(), 0, guids, 0, 16);
        System.arraycopy(PropertyGuid.fromUUID(second).toByteArray(), 0, guids, 16, 16);
        // [MS-PST] 2.4.7: the only entry is id 0x8205 in the second GUID of the table (index 3 + 1), at position 0
        byte[] entries = {0x05, (byte) 0x82, 0, 0, 4 << 1, 0, 0, 0};
        MapiStoreReader store = new MapiStoreReader(new MemoryStream(), 0);
        MapiPropertyCollection map = new MapiPropertyCollection();
        map.add(0x00020102L, new MapiProperty(0x00020102L, guids));
        map.add(0x00030102L, new MapiProperty(0x00030102L, entries));
        // The three binary properties hold the two-GUID table, the one-entry table above and an
        // empty string table.
        map.add(0x00040102L, new MapiProperty(0x00040102L, new byte[0]));
        store.createProperties(map, 97L, 0L);
        NamedPropertyInitializer names = new NamedPropertyInitializer(store);
        names.load();

        MapiNamedProperty known = new MapiNamedProperty(0x80100003L, 0x8205L, second, new byte[4]);
        known.propertyId = 0x8205L;
        MapiNamedProperty otherSet = new MapiNamedProperty(0x80110003L, 0x8205L, first, new byte[4]);
        otherSet.propertyId = 0x8205L;
        MapiPropertyCollection properties = new MapiPropertyCollection();
        properties.add(known.getTag(), known);
        properties.add(otherSet.getTag(), otherSet);
        names.assignNamedPropertyIds(properties);
        // The pair (0x8205, second GUID) is entry 0, so its tag becomes 0x8000 plus 0, with type
        // 0x0003 kept in the low half.
        assertEquals(0x80000003L, known.getTag());
        // The same id under the first GUID has no entry, so it takes the next tag, 0x8001.
        assertEquals(0x80010003L, otherSet.getTag());
    }

    @Test
    public void sectorFreedInAFreshBitmapCanBeAllocated()
    {
        RecordHeader owner = new RecordHeader();
        owner.setParent(new TaggedValue(0));
        SectorBitmap bitmap = new SectorBitmap(new byte[496], owner, 496);
        bitmap.markFree(8, 8);
        assertEquals(512, bitmap.findFreeRun(512));
    }
}
