/*
 * Holds the leaf level of the tree: LeafRecord entries sorted by id, each naming a key block and
 * an optional value block in the PstFile. serialize lays the records out in a 32-bit or 64-bit
 * layout chosen by the format type. updateRecord either rewrites that image in place or, when new
 * records join, writes all records to a new place and releases the old block. Lookups scan the
 * records in id order, and flush and readData follow each record's blocks through file.loadBlock.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class LeafNode extends TreeNode {
    /**
     * Keyed by id value, so getRecords and serialize emit records in ascending id order.
     */
    private final SortedList<Long, LeafRecord> records = new SortedList<Long, LeafRecord>(KeyComparers.int64());
    private final byte typeCode = 2;
    private final byte subtypeCode = 0;
    private int count;

    public LeafNode(IGenericList<LeafRecord> children) {
        Arguments.requireNotNull(children, EncodedStrings.decode(new byte[]{}));
        this.count = children.size() & 0xFFFF;
        for (LeafRecord record : children) {
            this.records.addItem(record.getId().getValue(), record);
        }

    }

    public LeafNode() {
        // records is still empty here, so count starts at 0.
        count = records.size() & 0xFFFF;
    }

    public byte getTypeCode() {
        return typeCode;
    }

    public byte getSubtypeCode() {
        return subtypeCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    public int getEntryCount() {
        return count;
    }

    public void setEntryCount(int value) {
        count = value;
    }

    public void addEntry(LeafRecord record) {
        addRecord(record);
    }

    public IGenericList<LeafRecord> getEntries() {
        return getRecords();
    }

    public IGenericList<LeafRecord> getRecords() {
        return records.getValues();
    }

    public void addRecord(LeafRecord record) {
        records.addItem(record.getId().getValue(), record);
    }

    public void addRecords(IGenericList<LeafRecord> records) {
        for (LeafRecord record : records) {
            this.records.addItem(record.getId().getValue(), record);
        }

    }

    /**
     * Removing by key first overwrites a record with the same id instead of duplicating it; an id
     * not yet present is just added.
     */
    public void replaceRecord(LeafRecord record) {
        records.removeItemByKey(record.getId().getValue());
        records.addItem(record.getId().getValue(), record);
    }

    public byte[] serialize(int formatType) {
        BinaryWriter writer = null;
        MemoryStream memoryStream = null;
        memoryStream = new MemoryStream();
        try {
            writer = new BinaryWriter(memoryStream);
            int count = records.size();
            writer.writeByte(typeCode);
            writer.writeByte(subtypeCode);
            // The header count is the actual record total, not the count field, and a zero 32-bit
            // value follows, for 8 header bytes in all.
            writer.writeUInt16(count);
            writer.writeInt32(0);
            IGenericList<LeafRecord> allRecords = records.getValues();
            for (Iterator iterator = allRecords.iterator(); iterator.hasNext();) {
                LeafRecord record = (LeafRecord) iterator.next();
                // Format 0 writes the id (low 32 bits only), key and value as 32-bit values, 12
                // bytes per record; any other format writes 64-bit values, 24 bytes per record, so
                // two records give 32 or 56 bytes in total.
                if (formatType == 0) {
                    long recordId = record.getId().getValue();
                    long recordId32 = ((long) recordId) & 0xFFFFFFFFL;
                    writer.writeUInt32(recordId32);
                    long keyRaw = record.getKeyAddress().getRawValue();
                    writer.writeUInt32(keyRaw);
                    long valueRaw = record.getValueAddress().getRawValue();
                    writer.writeUInt32(valueRaw);
                } else {
                    long recordId = record.getId().getValue();
                    writer.writeInt64(recordId);
                    long keyRaw = record.getKeyAddress().getRawValue();
                    writer.writeInt64(keyRaw);
                    long valueRaw = record.getValueAddress().getRawValue();
                    writer.writeInt64(valueRaw);
                }

            }

            writer.flush();
            return memoryStream.toArray();
        } finally {
            if (memoryStream != null) {
                memoryStream.dispose();
            }

        }

    }

    @Override
    public int getDataSize() {
        // Uses the 24-byte record size of formats other than 0, e.g. 10 records give 248.
        return (24 * getRecords().size()) + 8;
    }

    @Override
    public int getTypeId() {
        return 3;
    }

    @Override
    public void flush(PstFile file) {
        // Record blocks are flushed only when this leaf's own block write returns true, and a zero
        // value address is skipped.
        if (file.writeDescriptorBlock(file.getDataRef(getBlockRef().getAddress()), getBlockRef().isZero(), getBlockTrailer())) {
            IGenericList<LeafRecord> allRecords = getRecords();
            for (Iterator iterator = allRecords.iterator(); iterator.hasNext();) {
                LeafRecord record = (LeafRecord) iterator.next();
                file.loadBlock(record.getKeyAddress()).flush(file);
                if (!record.getValueAddress().isZero()) {
                    file.loadBlock(record.getValueAddress()).flush(file);
                }

            }

        }

    }

    @Override
    LeafRecord findRecordById(DirectoryEntry key, PstFile file) {
        for (LeafRecord leafRecord : getRecords()) {
            long recordId = leafRecord.getId().getValue();
            long wantedId = key.getValue();
            if (recordId == wantedId) {
                return leafRecord;
            }

        }

        return null;
    }

    @Override
    LeafRecord findRecordByIndex(int key, PstFile file) {
        for (LeafRecord leafRecord : getRecords()) {
            // Matches the index part of the id, not its full value, and returns the first match in
            // id order.
            if (leafRecord.getId().getIndex() == key) {
                return leafRecord;
            }

        }

        return null;
    }

    @Override
    public byte[] readData(PstFile file) {
        IGenericList<byte[]> buffers = new List<byte[]>();
        for (LeafRecord leafRecord : getRecords()) {
            // Only key blocks are read; value blocks add nothing to the returned bytes.
            buffers.addItem(file.loadBlock(leafRecord.getKeyAddress()).readData(file));
        }

        return ByteUtils.concat(buffers);
    }

    @Override
    public void collectAddresses(DirectoryEntry entryId, PstFile file, IGenericList<TaggedValue> keyAddresses) {
        // Only the record with entryId contributes, through its key block's listBlockRefs; an
        // absent id adds nothing.
        LeafRecord record = findRecordById(entryId, file);
        if (record != null) {
            file.loadBlock(record.getKeyAddress()).listBlockRefs(entryId, file, keyAddresses);
        }

    }

    @Override
    void updateRecord(DirectoryEntry id, PageHeader node, LeafRecord record, IGenericList<LeafRecord> children, PstFile file) {
        replaceRecord(record);
        // With new records the leaf grows, so all records go through writeEntries to a new place
        // and the old block is released; otherwise the image is rewritten at node's location.
        if (children.size() > 0) {
            addRecords(children);
            file.writeEntries(getRecords(), id);
            file.releaseNode(getBlockRef().getAddress());
        } else {
            file.writeBytesAt(serialize(file.getFormatType()), node.getLocation(), false);
        }

    }

    @Override
    IGenericList<LeafRecord> getAllRecords(PstFile file) {
        // A fresh list, so adding to it or removing from it does not touch this leaf's records.
        IGenericList<LeafRecord> flattened = new List<LeafRecord>();
        for (LeafRecord leafRecord : getRecords()) {
            flattened.addItem(leafRecord);
        }

        return flattened;
    }
}
