package com.aspose.email;

import com.aspose.email.system.BitConverter;

import java.util.ArrayList;

/**
 * Reads the property context of a node (MS-PST 2.3.3): the BTH of the node's heap maps each
 * property id to its type and its value, given inline (up to 4 bytes) or by a heap id or subnode id.
 */
class RecordScanner
{
    private final DirectoryEntry entry;
    private final PstFile store;

    RecordScanner(DirectoryEntry entry, PstFile store)
    {
        this.entry = entry;
        this.store = store;
    }

    /** Walks the properties of the node; register counts the data read (metered use). */
    Cursor scan(PstFile file, boolean register)
    {
        PagedStream heap = new PagedStream(entry, file);
        ArrayList<MapiPropertyRecord> records = new ArrayList<MapiPropertyRecord>();
        // The first heap page holds the BTH header: signature byte, key size, entry size, index
        // levels, then the 4-byte heap id of the root.
        byte[] header = heap.readPage(heap.getStartSector());
        // A missing, short or non-BTH header gives an empty cursor, not an error.
        if (header != null && header.length >= 8 && (header[0] & 0xFF) == TableContext.BTH_SIGNATURE)
        {
            int keySize = header[1] & 0xFF;
            int entrySize = header[2] & 0xFF;
            int levels = header[3] & 0xFF;
            long root = BitConverter.toUInt32(header, 4);
            collect(heap, file, root, levels, keySize, entrySize, register, records);
        }
        return new Cursor(records);
    }

    private void collect(PagedStream heap, PstFile file, long hid, int level, int keySize, int entrySize,
            boolean register, ArrayList<MapiPropertyRecord> records)
    {
        // A root heap id of 0 means an empty tree, so no page is read.
        byte[] node = hid == 0 ? null : heap.readPage(hid);
        if (node == null)
        {
            return;
        }
        // Index records hold a key and a 4-byte child heap id; leaf records hold a key and the
        // data entry. With keySize 2 and entrySize 6, index records are 6 bytes and leaf records
        // 8.
        int recordSize = level > 0 ? keySize + 4 : keySize + entrySize;
        // Trailing bytes too short for a whole record are skipped.
        for (int at = 0; at + recordSize <= node.length; at += recordSize)
        {
            if (level > 0)
            {
                collect(heap, file, BitConverter.toUInt32(node, at + keySize), level - 1, keySize, entrySize, register, records);
                continue;
            }
            int id = BitConverter.toUInt16(node, at) & 0xFFFF;
            int type = BitConverter.toUInt16(node, at + keySize) & 0xFFFF;
            byte[] inline = new byte[4];
            System.arraycopy(node, at + keySize + 2, inline, 0, 4);
            // The id goes in the high 16 bits and the type in the low 16: id 0x3001 with type
            // 0x001F gives tag 0x3001001F.
            long tag = ((long) id << 16) | type;
            records.add(new MapiPropertyRecord(tag, readValue(heap, file, type, inline), register));
        }
    }

    /** The value bytes: inline for the types of at most 4 bytes, else from the heap or a subnode. */
    private byte[] readValue(PagedStream heap, PstFile file, int type, byte[] inline)
    {
        switch (type)
        {
            // These fixed-size types fit in the 4 inline bytes and are returned as stored.
            case 0x0002:
            case 0x0003:
            case 0x0004:
            case 0x000A:
            case 0x000B:
                return inline;
            default:
                long hnid = BitConverter.toUInt32(inline, 0);
                // 0 means no value: the result is an empty array, not null.
                if (hnid == 0)
                {
                    return new byte[0];
                }
                // If the low 5 bits are zero, the value is a heap id on this node's heap (0x20 is
                // one). Otherwise it names a subnode (0x8025 is one).
                if ((hnid & 0x1F) == 0)
                {
                    return heap.readPage(hnid);
                }
                return file.getSubnodeBytes(file.getSubnodeRef(entry), new DirectoryEntry(hnid));
        }
    }

    /** Walks the records read from the property context. */
    static final class Cursor
    {
        private final ArrayList<MapiPropertyRecord> records;
        private int position = -1;

        Cursor(ArrayList<MapiPropertyRecord> records)
        {
            this.records = records;
        }

        /**
         * Advances the position. getId and getRecord read the current record, so they throw until
         * hasNext has returned true.
         */
        boolean hasNext()
        {
            if (position + 1 < records.size())
            {
                position++;
                return true;
            }
            return false;
        }

        /** The property tag of the current record. */
        long getId()
        {
            return records.get(position).getTag();
        }

        MapiPropertyRecord getRecord()
        {
            return records.get(position);
        }
    }
}
