package com.aspose.email;

import com.aspose.email.internal.runtime.UInt32Value;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * The row index of a table context: a B-tree on heap (BTH, MS-PST 2.3.2) that maps row ids
 * to row numbers. The header (BTHHEADER) names the key and entry sizes, the index depth and
 * the root of the tree.
 */
class TableContext
{
    static final int BTH_SIGNATURE = 0xB5;

    private final PagedStream stream;
    private final long headerId;
    private final BthHeader header;
    private final TreeMap<UInt32Value, byte[]> entries = new TreeMap<UInt32Value, byte[]>();
    private boolean dirty;

    TableContext(PagedStream stream, long headerId)
    {
        this.stream = stream;
        this.headerId = headerId;
        byte[] data = stream.readPage(headerId);
        header = data == null ? new BthHeader((byte) 4, (byte) 4, (byte) 0, 0) : new BthHeader(data);
        if (header.getRootId() != 0)
        {
            load(header.getRootId(), header.getLevels() & 0xFF);
        }
    }

    private void load(long hid, int level)
    {
        byte[] node = stream.readPage(hid);
        if (node == null)
        {
            return;
        }
        int keySize = header.getKeySize() & 0xFF;
        int entrySize = level > 0 ? keySize + 4 : keySize + (header.getEntrySize() & 0xFF);
        for (int at = 0; at + entrySize <= node.length; at += entrySize)
        {
            long key = readKey(node, at, keySize);
            if (level > 0)
            {
                load(BitConverter.toUInt32(node, at + keySize), level - 1);
            }
            else
            {
                byte[] value = new byte[entrySize - keySize];
                System.arraycopy(node, at + keySize, value, 0, value.length);
                entries.put(UInt32Value.fromInt64(key), value);
            }
        }
    }

    private static long readKey(byte[] data, int at, int size)
    {
        long key = 0;
        for (int i = size - 1; i >= 0; i--)
        {
            key = (key << 8) | (data[at + i] & 0xFF);
        }
        return key;
    }

    BthHeader getHeader()
    {
        return header;
    }

    /** The records of the tree in key order. */
    EntryEnumerator getEntries()
    {
        ArrayList<TableEntry> list = new ArrayList<TableEntry>();
        for (Map.Entry<UInt32Value, byte[]> e : entries.entrySet())
        {
            list.add(new TableEntry(e.getKey(), e.getValue()));
        }
        return new EntryEnumerator(list);
    }

    void addEntry(UInt32Value key, byte[] data)
    {
        entries.put(key, data);
        dirty = true;
    }

    /** Writes the records back as one leaf node (or a leaf level under one index node) and updates the header. */
    void serialize()
    {
        if (!dirty)
        {
            return;
        }
        int keySize = header.getKeySize() & 0xFF;
        Dictionary<UInt32Value, Object> leaf = new Dictionary<UInt32Value, Object>();
        Dictionary<UInt32Value, Object> root = new Dictionary<UInt32Value, Object>();
        int leafSize = keySize + (header.getEntrySize() & 0xFF);
        int perNode = Math.max(1, 3580 / leafSize);
        UInt32Value firstKey = null;
        for (Map.Entry<UInt32Value, byte[]> e : entries.entrySet())
        {
            if (firstKey == null)
            {
                firstKey = e.getKey();
            }
            leaf.addItem(e.getKey(), e.getValue());
            if (leaf.size() == perNode)
            {
                long hid = stream.append(new Node(leafSize, leaf).toArray((byte) keySize, (byte) 0));
                root.addItem(firstKey, BitConverter.getBytesUInt32(hid));
                leaf = new Dictionary<UInt32Value, Object>();
                firstKey = null;
            }
        }
        long rootId;
        if (root.size() == 0)
        {
            rootId = entries.isEmpty() ? 0 : stream.append(new Node(leafSize, leaf).toArray((byte) keySize, (byte) 0));
            header.setLevels((byte) 0);
        }
        else
        {
            if (leaf.size() != 0)
            {
                long hid = stream.append(new Node(leafSize, leaf).toArray((byte) keySize, (byte) 0));
                root.addItem(firstKey, BitConverter.getBytesUInt32(hid));
            }
            rootId = stream.append(new Node(keySize + 4, root).toArray((byte) keySize, (byte) 1));
            header.setLevels((byte) 1);
        }
        header.setRootId(rootId);
        stream.write(headerId, header.toArray());
        dirty = false;
    }

    /** The BTHHEADER: bType 0xB5, cbKey, cbEnt, bIdxLevels, hidRoot. */
    static final class BthHeader
    {
        private final byte keySize;
        private final byte entrySize;
        private byte levels;
        private long rootId;

        BthHeader(byte keySize, byte entrySize, byte levels, long rootId)
        {
            this.keySize = keySize;
            this.entrySize = entrySize;
            this.levels = levels;
            this.rootId = rootId;
        }

        BthHeader(byte[] data)
        {
            this(data[1], data[2], data[3], BitConverter.toUInt32(data, 4));
        }

        byte getKeySize()
        {
            return keySize;
        }

        byte getEntrySize()
        {
            return entrySize;
        }

        /** The size of the data of a leaf record (cbEnt). */
        byte getValueSize()
        {
            return entrySize;
        }

        byte getLevels()
        {
            return levels;
        }

        void setLevels(byte value)
        {
            levels = value;
        }

        void incrementLevels()
        {
            levels++;
        }

        long getRootId()
        {
            return rootId;
        }

        void setRootId(long value)
        {
            rootId = value & 0xFFFFFFFFL;
        }

        byte[] toArray()
        {
            byte[] data = new byte[8];
            data[0] = (byte) BTH_SIGNATURE;
            data[1] = keySize;
            data[2] = entrySize;
            data[3] = levels;
            System.arraycopy(BitConverter.getBytesUInt32(rootId), 0, data, 4, 4);
            return data;
        }
    }

    /** A node of the tree: its records (key, then data) in key order. */
    static final class Node
    {
        private final int recordSize;
        private final Dictionary<UInt32Value, Object> records;

        Node(int recordSize, Dictionary<UInt32Value, Object> records)
        {
            this.recordSize = recordSize;
            this.records = records;
        }

        byte[] toArray(byte keySize, byte level)
        {
            TreeMap<UInt32Value, Object> sorted = new TreeMap<UInt32Value, Object>();
            for (UInt32Value key : records.getKeys())
            {
                sorted.put(key, records.get_Item(key));
            }
            int size = keySize & 0xFF;
            byte[] data = new byte[sorted.size() * recordSize];
            int at = 0;
            for (Map.Entry<UInt32Value, Object> e : sorted.entrySet())
            {
                long key = UInt32Value.toUInt64(e.getKey());
                for (int i = 0; i < size; i++)
                {
                    data[at + i] = (byte) (key >>> (8 * i));
                }
                byte[] value = (byte[]) e.getValue();
                System.arraycopy(value, 0, data, at + size, Math.min(value.length, recordSize - size));
                at += recordSize;
            }
            return data;
        }
    }

    /** Walks the records; also tells how many there are. */
    static final class EntryEnumerator implements IGenericEnumerator<TableEntry>
    {
        private final ArrayList<TableEntry> items;
        private int position = -1;

        EntryEnumerator(ArrayList<TableEntry> items)
        {
            this.items = items;
        }

        int getCount()
        {
            return items.size();
        }

        public boolean hasNext()
        {
            return position + 1 < items.size();
        }

        public TableEntry next()
        {
            position++;
            return items.get(position);
        }

        public void reset()
        {
            position = -1;
        }

        /** Ends the walk: no further records. */
        public void dispose()
        {
            position = items.size();
        }
    }
}
