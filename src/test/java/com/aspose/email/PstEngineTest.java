/*
 * Drives PstFile directly. The checksum, signature and byte-encoding helpers in ByteArrays are
 * checked against [MS-PST] values. Blocks, nodes, subnodes and a paged heap are then written to a
 * MemoryStream, the header is written after all of them, and a second PstFile opened on the
 * rewound stream reads everything back.
 */
package com.aspose.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;
import org.junit.Test;

/** The PST storage layer: [MS-PST] CRC, block signature, encodings, blocks, nodes and heaps written and read back. */
public class PstEngineTest
{
    /**
     * Seeded, so the same call rebuilds identical bytes to compare with what is read back.
     */
    private static byte[] random(int length, int seed)
    {
        byte[] data = new byte[length];
        new Random(seed).nextBytes(data);
        return data;
    }

    @Test
    public void crcIsTheZeroSeededCrc32()
    {
        // [MS-PST] 5.3: CRC-32 table, initial value 0, no final XOR
        assertEquals(0x2DFD2D88L, ByteArrays.computeCrc("123456789".getBytes(StandardCharsets.US_ASCII)));
        // With initial value 0 and no final XOR, empty input gives 0.
        assertEquals(0L, ByteArrays.computeCrc(new byte[0]));
    }

    @Test
    public void blockSignatureFoldsOffsetAndId()
    {
        // [MS-PST] 5.5: ib ^= bid; (ib >> 16) ^ ib, as 16 bits
        assertEquals(0x440E, ByteArrays.computeSignature(0x24400L, 0x0CL));
        // Equal offset and id XOR to 0, so the signature is 0.
        assertEquals(0, ByteArrays.computeSignature(0x12345678L, 0x12345678L));
    }

    @Test
    public void permutationTableEncodesAndDecodes()
    {
        byte[] all = new byte[256];
        for (int i = 0; i < 256; i++)
        {
            all[i] = (byte) i;
        }
        byte[] encoded = all.clone();
        ByteArrays.permute(encoded, true);
        assertEquals(0x41, encoded[0] & 0xFF);   // mpbbR[0]
        assertEquals(0x3D, encoded[255] & 0xFF); // mpbbR[255]
        boolean[] seen = new boolean[256];
        for (byte b : encoded)
        {
            seen[b & 0xFF] = true;
        }
        for (boolean value : seen)
        {
            assertTrue(value);                   // a permutation of the 256 values
        }
        // Passing false applies the inverse table, restoring every byte.
        ByteArrays.permute(encoded, false);
        assertArrayEquals(all, encoded);
    }

    @Test
    public void cyclicEncodingIsItsOwnInverse()
    {
        byte[] data = random(5000, 1);
        byte[] coded = data.clone();
        ByteArrays.cycle(coded, 0x12345L);
        // One pass must change the data, so the encoding is not the identity; a second pass with
        // the same key restores it.
        assertFalse(Arrays.equals(data, coded));
        ByteArrays.cycle(coded, 0x12345L);
        assertArrayEquals(data, coded);
    }

    @Test
    public void blocksNodesAndSubnodesAreReadBack()
    {
        MemoryStream stream = new MemoryStream();
        PstFile pst = new PstFile(stream, 0);
        byte[] small = random(300, 2);
        byte[] big = random(20000, 3);
        byte[] sub = random(9000, 4);

        TaggedValue smallRef = pst.writeBlock(small);
        TaggedValue bigRef = pst.writeBlock(big);
        assertArrayEquals(small, pst.getBlockBytes(smallRef));
        assertArrayEquals(big, pst.getBlockBytes(bigRef));
        // [MS-PST] data blocks hold at most 8176 bytes, so 20000 bytes need three joined by an
        // XBLOCK, while 300 bytes fit in one.
        assertEquals(3, pst.countBlockItems(bigRef));   // an XBLOCK of three data blocks

        DirectoryEntry folder = pst.createNode(smallRef, (short) 2, new DirectoryEntry(0L), 0L);
        List<LeafRecord> records = new List<LeafRecord>();
        LeafRecord record = pst.allocateEntry(sub);
        records.addItem(record);
        // The 9000-byte record is attached to the folder node as a subnode.
        pst.writeEntries(records, folder);
        // 400 child nodes are far more than one index page holds, so the node index must grow past
        // a single page.
        for (int i = 0; i < 400; i++)
        {
            pst.createNode(pst.writeBlock(random(100 + i, i)), (short) 4, folder, 0L);
        }
        pst.writeHeader();

        stream.seek(0L, 0);
        PstFile back = new PstFile(stream);
        assertArrayEquals(small, back.getNodeBytes(folder));
        assertArrayEquals(big, back.getBlockBytes(bigRef));
        // The subnode is reached through the folder's subnode reference and the record's own node
        // id.
        assertArrayEquals(sub, back.getSubnodeBytes(back.getSubnodeRef(folder), record.getNodeId()));
        assertEquals(400, back.listNodeIds(folder, (short) 4).size());
    }

    @Test
    public void removedNodeIsNotFoundAgain()
    {
        PstFile pst = new PstFile(new MemoryStream(), 0);
        DirectoryEntry node = pst.createNode(pst.writeBlock(random(300, 6)), (short) 4, new DirectoryEntry(0L), 0L);
        assertEquals(node.getId(), pst.getNodeRecord(node).getNodeId().getId());
        pst.removeNode(node);
        assertNull(pst.getNodeRecord(node));
    }

    @Test
    public void heapOnNodeIsReadBackAcrossPages()
    {
        MemoryStream stream = new MemoryStream();
        PstFile pst = new PstFile(stream, 0);
        PagedStream heap = new PagedStream(0xBC, pst);
        long[] ids = new long[30];
        for (int i = 0; i < ids.length; i++)
        {
            // 30 items of 1000 bytes exceed one 8176-byte data block, so the heap spans several
            // pages; each id from append is kept to read its item later.
            ids[i] = heap.append(random(1000, 100 + i));
        }
        TaggedValue data = heap.commit();
        DirectoryEntry node = pst.createNode(data, (short) 4, new DirectoryEntry(0L), 0L);
        pst.writeHeader();

        stream.seek(0L, 0);
        PstFile back = new PstFile(stream);
        PagedStream read = new PagedStream(node, back);
        for (int i = 0; i < ids.length; i++)
        {
            assertArrayEquals(random(1000, 100 + i), read.readPage(ids[i]));
        }
    }

    @Test
    public void permutedFileIsDecodedOnReading()
    {
        MemoryStream stream = new MemoryStream();
        PstFile pst = new PstFile(stream, 0);
        pst.getHeader().setCryptMethod(1);
        byte[] plain = random(700, 5);
        DirectoryEntry node = pst.createNode(pst.writeBlock(plain), (short) 2, new DirectoryEntry(0L), 0L);
        stream.seek(0x201L, 0);                   // bCryptMethod of a Unicode header
        stream.writeByte((byte) 1);
        pst.writeHeader();

        stream.seek(0L, 0);
        PstFile back = new PstFile(stream);
        // The reopened file reports method 1, and getNodeBytes returns the plain bytes, so blocks
        // are decoded as they are read.
        assertEquals(1, back.getHeader().getCryptMethod());
        assertArrayEquals(plain, back.getNodeBytes(node));
    }
}
