package com.aspose.email;

import com.aspose.email.internal.conversion.BlockIds;
import com.aspose.email.internal.runtime.ArrayCopyUtilHolder;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.runtime.UInt32Value;
import com.aspose.email.internal.runtime.UnsignedComparer;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Comparator;
import java.util.Iterator;

/**
 * <p>Reads and writes the rows of a table context inside a message store.</p>
 */
class MapiStoreWriter {

    //
    // Inner classes
    //

    /**
     * <p>Enumerates the rows stored in the table.</p>
     */
    private static class RecordEnumerator implements IGenericEnumerator {

        /**
         * Initializes an instance of this class.
         *
         * @param owner
         *            The table being read
         * @param startIndex
         *            The starting index.
         * @param count
         *            The number of records to read, or -1 for all
         * @param ids
         *            the list of identifiers used for filtering
         */
        public RecordEnumerator(MapiStoreWriter owner, int startIndex, int count,
            IGenericList<Integer> ids) {
            this.owner = owner;
            if (this.owner.rowCountValue == 0) {
                return;
            }

            this.maxRows = count == -1 ? this.owner.rowCountValue : count;

            this.rowSize = this.owner.getHeader().getOffsets()[3];
            this.setIndex = 0;
            this.yielded = 0;
            this.rowIndex = 0;
            this.filter = ids;

            // check if root node is leaf or branch
            if (this.owner.getHeader().getRootEntry().getType() == 0) {

                // leaf
                long key = this.owner.getHeader().getRootEntry().getId();
                this.buffer = this.owner.stream.readPage(key);
                this.setIndex++;

            } else {

                // build recordset list
                this.rowSets =
                    this.owner.serializer.getBlocks(this.owner.rootNode,
                        this.owner.getHeader().getRootEntry().getReference());
                this.loadNextBuffer();
            }

            if (startIndex != 0) {
                this.skipRows(startIndex);
            }
        }

        /*
         * (non-Javadoc)
         * @see com.aspose.email.system.collections.generic.IGenericEnumerator#getCurrent()
         */
        public StoreEntry getCurrent() {
            return this.current;
        }

        /*
         * (non-Javadoc)
         * @see com.aspose.email.system.collections.generic.IGenericEnumerator#moveNext()
         */
        public boolean hasNext() {

            // have we already met our limit?
            if (this.yielded == this.maxRows) {
                return false;
            }

            byte[] rowBuf = new byte[this.rowSize];
            if (this.filter == null) {
                if (!this.loadNextRow()) {
                    return false;
                }

                ArrayCopyUtilHolder.copy(Array.boxing(this.buffer), this.offset, Array.boxing(rowBuf), 0,
                    rowSize & 0xffff);
                this.rowIndex++;
            } else {
                short type = 0;
                do {
                    if (!this.loadNextRow()) {
                        return false;
                    }

                    ArrayCopyUtilHolder.copy(Array.boxing(this.buffer), this.offset, Array.boxing(rowBuf), 0,
                        rowSize & 0xffff);
                    this.rowIndex++;
                    type = new DirectoryEntry(BitConverter.toUInt32(rowBuf, 0)).getType();
                } while (this.filter.containsItem((int) type) == false);
            }

            // got a store entry
            this.current = new StoreEntry(rowBuf, this.owner);
            this.yielded++;
            return true;
        }

        /*
         * (non-Javadoc)
         * @see com.aspose.email.system.collections.generic.IGenericEnumerator#reset()
         */
        public void reset() {
            throw new NotImplementedException();
        }

        /*
         * (non-Javadoc)
         * @see com.aspose.email.system.IDisposable#dispose()
         */
        public void dispose() {
            throw new NotImplementedException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrent();
        }

        //
        // Private methods
        //

        private boolean loadNextRow() {
            // current offset in stream
            this.offset = (this.rowSize & 0xffff) * rowIndex;
            if (this.buffer.length - this.offset < (this.rowSize & 0xffff)) {
                if (!this.loadNextBuffer()) {
                    return false;
                }
                this.rowIndex = 0;
                this.offset = (this.rowSize & 0xffff) * this.rowIndex;
            }
            return true;
        }

        private boolean loadNextBuffer() {
            if (this.setIndex >= this.rowSets.size()) {
                return false;
            }

            this.buffer = this.owner.serializer.readBlock(this.rowSets.get_Item(this.setIndex));
            this.setIndex++;
            return true;
        }

        private void skipRows(int toSkip) {
            int rowsPerBuffer = this.buffer.length / (this.rowSize & 0xffff);
            this.rowIndex = toSkip;
            while (this.rowIndex + 1 > rowsPerBuffer) {
                this.rowIndex -= rowsPerBuffer;
                this.loadNextBuffer();
            }

            this.yielded = toSkip;
            this.maxRows += toSkip;
        }

        //
        // Fields
        //

        private byte[] buffer;
        private IGenericList<TaggedValue> rowSets = new List<TaggedValue>();
        private int setIndex;
        private int rowIndex;
        private int offset;
        private int rowSize;
        private int maxRows;
        private int yielded;
        private IGenericList<Integer> filter;
        private StoreEntry current;
        private MapiStoreWriter owner;
    }

    /**
     * <p>Enumerates the set of property tags written in the store.</p>
     *
     */
    private static class PropertyTagEnumerator implements IGenericEnumerator {

        /**
         * <p>Creates and instance of this class.</p>
         *
         * @param owner
         *            the table being read
         * @param limit
         *            limit on the number of tags read, or -1 for the row count
         */
        public PropertyTagEnumerator(MapiStoreWriter owner, int limit) {
            this.limit = (limit == -1) ? owner.rowCountValue : limit;
            this.count = 0;
            // only enumerate when the table context has a root
            if (owner.tableContext.getHeader().getRootId() != 0) {
                this.valueEnumerator = owner.tableContext.getEntries();
            }
        }

        /*
         * (non-Javadoc)
         * @see com.aspose.email.system.collections.generic.IGenericEnumerator#getCurrent()
         */
        public Long getCurrent() {
            return this.currentTag;
        }

        /*
         * (non-Javadoc)
         * @see com.aspose.email.system.collections.generic.IGenericEnumerator#moveNext()
         */
        public boolean hasNext() {

            if (this.count == this.limit) {
                return false;
            }

            if (this.valueEnumerator.hasNext()
                && this.valueEnumerator.next() != null) {
                this.currentTag = UInt32Value.toUInt64(this.valueEnumerator.next().getKey());

                return true;
            } else {
                this.count++;
                return false;
            }
        }

        /*
         * (non-Javadoc)
         * @see com.aspose.email.system.collections.generic.IGenericEnumerator#reset()
         */
        public void reset() {
            this.count = 0;
            this.valueEnumerator.reset();
        }

        /*
         * (non-Javadoc)
         * @see com.aspose.email.system.IDisposable#dispose()
         */
        public void dispose() {
            this.valueEnumerator.dispose();
        }

        //
        // Fields
        //

        private IGenericEnumerator<TableEntry> valueEnumerator;

        // number of records to enumerate
        private final int limit;

        private int count;

        private long currentTag;

        public void remove() {
            throw new java.lang.UnsupportedOperationException();
        }

        public Object next() {
            return getCurrent();
        }
    }

    //
    // Constructors
    //

    /**
     * <p>Creates a new instance of this class.</p>
     *
     * @param store
     *            the stream holding the table
     * @param rootNode
     *            the root node of the message
     * @param reader
     *            store reader
     */
    public MapiStoreWriter(PagedStream store, TaggedValue rootNode, MapiStoreReader reader) {

        ArgumentCheck.notNull(store, "");

        this.stream = store;
        this.serializer = reader.getPstFile();
        this.rootNode = rootNode;
        this.header = this.readHeader(store.getStartSector());
        this.tableContext = new TableContext(this.stream, this.header.getDataOffset());
        this.rowCountValue = this.tableContext.getEntries().getCount();
    }

    //
    // Public methods
    //

    /**
     * Gets the number of rows in the table.
     *
     */
    public int getRowCount() {
        return this.rowCountValue;
    }

    /**
     * Gets the table header.
     *
     */
    public com.aspose.email.TableIndex getHeader() {
        return this.header;
    }

    /**
     * Gets the directory entry of the underlying stream.
     *
     */
    public com.aspose.email.DirectoryEntry getStoreKey() {
        return this.stream.getEntry();
    }

    /**
     * <p>Returns all property tags written in the table.</p>
     *
     * @param numRows
     *            the maximum number of tags to read, or -1 for all
     *
     * @return An enumerable list of property tags.
     */
    public IGenericEnumerator<Long> enumerateTags(int numRows) {
        return new MapiStoreWriter.PropertyTagEnumerator(this, numRows);
    }

    /**
     * <p>Returns the rows written in the table.</p>
     *
     * @param start
     *            Start reading from
     * @param count
     *            Number of records to read
     * @param ids
     *            Set of interested object ids
     *
     * @return An enumerable list of rows.
     */
    public IGenericEnumerator<StoreEntry> enumerateRecords(int start, int count,
        IGenericList<Integer> ids) {
        return new MapiStoreWriter.RecordEnumerator(this, start, count, ids);
    }

    /**
     * <p>Filter out properties whose values have associated data streams and return only the raw
     * property values.</p>
     *
     * @param source
     *            source byte sequence
     *
     * @return The input buffer with some values replace with data stream pointers.
     */
    public byte[] mergeProperties(MapiStoreWriter otherate, byte[] source) {

        return this.mergeProperties(otherate, source, new MapiPropertyCollection());
    }

    /**
     * <p>Filter out properties whose values have associated data streams and return only the raw
     * property values.</p>
     *
     * @param source
     *            source byte sequence
     * @param transactedProperties
     *            source property dictionary
     *
     * @return The input buffer with some values replace with data stream pointers.
     */
    public byte[] mergeProperties(MapiStoreWriter otherate, byte[] source,
        MapiPropertyCollection transactedProperties) {

        byte[] propBytes;
        propBytes =
            ((byte[]) Array.unboxing((Array) Array.boxing(source).deepClone()));

        for (TableIndexEntry prop : this.getHeader().getColumns()) {
            if (this.hasProperty(prop, source)) {
                long offset;
                switch (prop.getType()) {
                    case 0x0102:
                    case 0x001E:
                    case 0x001F:
                        byte[] node;
                        BlockRef blockRef =
                            new BlockRef(BitConverter.toUInt32(source, (prop.getOffset() & 0xffff)));
                        if (blockRef.getEntry().getType() == 0x00000000) {

                            // data in stream
                            byte[] data;
                            if (transactedProperties.containsKey(prop.getTag() & 0xffffffffl)) {
                                data = transactedProperties.get_Item(prop.getTag() & 0xffffffffl).getData();
                            } else {
                                data = otherate.stream.readPage(blockRef.getId());
                            }

                            // create a placeholder
                            if ((blockRef.getId() & 0xffffffffl) == 0x00000000) {

                                // small block of 0 bytes length
                                offset = 0;
                            } else {
                                offset = this.stream.append(data);
                            }

                            byte[] positionBytes = BitConverter.getBytesUInt32(offset);
                            ArrayCopyUtilHolder.copy(
                                Array.boxing(positionBytes), 0, Array.boxing(propBytes),
                                prop.getOffset() & 0xffff, positionBytes.length);
                        } else {

                            // data in heap
                            if (transactedProperties.containsKey(prop.getTag() & 0xffffffffl)) {
                                node = transactedProperties.get_Item(prop.getTag() & 0xffffffffl).getData();
                            } else if (otherate.rootNode.getId() != 0L) {
                                node =
                                    otherate.serializer.readData(otherate.rootNode, blockRef.getEntry());
                            } else {
                                node = null;
                            }

                            // allocate a record
                            LeafRecord leafRecord = this.serializer.allocateRecord(node);
                            byte[] positionBytes =
                                BitConverter.getBytesUInt32(leafRecord.getEntry().getValue());

                            ArrayCopyUtilHolder.copy(
                                Array.boxing(positionBytes), 0, Array.boxing(propBytes),
                                prop.getOffset() & 0xffff, positionBytes.length);

                            pendingRecords.addItem((leafRecord));
                        }
                        break;

                    default:
                        if (transactedProperties.containsKey(prop.getTag() & 0xffffffffl)) {

                            byte[] propertyValue =
                                transactedProperties.get_Item(prop.getTag() & 0xffffffffl).getData();
                            ArrayCopyUtilHolder.copy(
                                Array.boxing(propertyValue), 0,
                                Array.boxing(propBytes), prop.getOffset() & 0xffff,
                                prop.getSize() & 0xff);
                        }
                        break;
                }

            }
        }

        return propBytes;
    }

    /**
     * <p>Prepares this instance to accept leaf records.</p>
     */
    public void initialize() {

        this.writer = new RecordWriter(this.serializer);
        if (header.getRootEntry() != null && (header.getRootEntry().getId() & 0xffffffffl) != 0) {

            if (header.getRootEntry().getType() == 0) {
                if ((header.getRootEntry().getId() & 0xffffffffl) != 0) {
                    byte[] data = this.stream.readPage(header.getRootEntry().getId());
                    this.writer.load(data);
                }
            } else if (header.getRootEntry().getType() == 0x1f) {
                this.writer.loadFrom(this.stream.getEntry(), header.getRootEntry().getReference());
            }
        }

        // mark this instance as initialized.
        this.initialized = true;
    }

    /**
     * <p>Appends a new record to the property context associated with this message.</p>
     *
     * @param record
     *            record to add
     */
    public void appendRecord(byte[] record) {

        UInt32Value localId =
            UInt32Value.fromInt32(BitConverter.toInt32(record, 0)).copy();

        byte[] offset = BitConverter.getBytesUInt32(rowCountValue & 0xffffffffl);
        this.tableContext.addEntry((localId.copy()), offset);

        rowCountValue++;

        if (this.writer == null) {

            // open writer
            this.writer = new RecordWriter(this.serializer);
        }

        this.writer.append(record);
    }

    /**
     * <p>Used to serialize binary MAPI property data into raw byte form.</p>
     *
     * @param properties
     *            source dictionary
     *
     * @return Binary block containing the property column data.
     */
    public byte[] serializeProperties(MapiPropertyCollection properties) {

        // filter properties not present in stream
        SortedList<Long, PropertyEntry> filteredProperties =
            this.filterProperties(properties);

        // write any values that do not currently fall under heaped limit
        for (PropertyEntry entry : filteredProperties.getValues()) {

            if (entry.isStreamed() && !entry.isDirty()) {
                entry.setPosition(this.stream.append(entry.getData()));
            } else if (entry.getTag() == 0x37001FL && entry.isDirty() == false) {
                byte[] newValue = new byte[512];
                ArrayCopyUtilHolder.copy(
                    Array.boxing(entry.getData()), 0, Array.boxing(newValue), 0,
                    Array.boxing(newValue).getLength());
                entry.setPosition(this.stream.append(newValue));
            }

            switch ((int) (entry.getTag() & 0xffffl)) {

                case 0x0102:
                case 0x001F:
                case 0x001E:
                    if (entry.getData().length > 3580) {

                        // allocate next record id and add leaf record
                        LeafRecord leaf = this.serializer.allocateRecord(entry.getData());
                        entry.setPosition(leaf.getEntry().getValue());
                        this.pendingRecords.addItem(leaf);
                    }
                    break;

                default:
                    break;
            }
        }

        return this.buildPropertyBytes(filteredProperties);
    }

    /**
     * <p>Flushes any pending property data to the underlying stream.</p>
     */
    public void flush() {

        // write any pending records first
        if (this.writer != null) {
            this.writeRecords(this.pendingRecords);
            this.pendingRecords.clear();
            this.writer = null;
        }

        // serialize changes to the table context information
        this.tableContext.serialize();
        this.stream.write(this.header.getDataOffset(), this.tableContext.getHeader().toArray());

        // flush changes to the message stream
        this.stream.commit();
    }

    /**
     * <p>Retrieves the value of a specified data column.</p>
     *
     * @param column
     *            value descriptor
     * @param source
     *            source data block
     *
     * @return The column data.
     */
    public byte[] readPropertyValue(com.aspose.email.TableIndexEntry column, byte[] source) {

        if (column == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (source == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // mask property presence
        if (!this.hasProperty(column, source)) {
            return null;
        }

        switch (column.getType()) {

            // value is stored in last four bytes
            case 0x0003:
                return BitConverter.getBytesInt64(BitConverter.toUInt32(source, (column.getOffset() & 0xffff)) & 0xffffffffl);

            case 0x0040:
                // read out value.
                return BitConverter.getBytesInt64(BitConverter.toUInt64(source, (column.getOffset() & 0xffff)));

            case 0x000b:
                return BitConverter.getBytesInt64(source[column.getOffset() & 0xffff] & 0xff);

                // stored in separate stream
            case 0x0102:
            case 0x001f:
            case 0x001e:
                BlockRef blockRef =
                    new BlockRef(BitConverter.toUInt32(source, (column.getOffset() & 0xffff)));
                if (blockRef.getEntry().getType() == 0x00000000) {

                    // locate the corresponding stream
                    return this.stream.readPage(blockRef.getId());
                } else {
                    DirectoryEntry key = blockRef.getEntry();

                    // make sure this instance has a node reference
                    return (this.rootNode.getId() != 0L) ? this.serializer.readData(this.rootNode, key)
                        : null;
                }

            default:
                return null;
        }
    }

    //
    // Internal methods
    //

    /*
     * <p> Writes a sequence of entries into the current table, rows represent different objects
     * (messages or contacts). </p>
     *
     * @param properties Property dictionaries
     *
     * @return The modified table context.
     */
    TaggedValue writeTable(IGenericList<MapiPropertyCollection> properties) {

        // access the associated message stream
        byte[] streamData = this.serializer.readStream(this.getStoreKey());
        PagedStream messageStream = new PagedStream(streamData, this.serializer);

        if (properties.size() == 0) {
            return messageStream.commit();
        }

        // prepare internal state
        byte[] dataBytes = null, temp;
        Dictionary<UInt32Value, Object> root = new Dictionary<UInt32Value, Object>();
        Dictionary<UInt32Value, Object> leaf = new Dictionary<UInt32Value, Object>();

        UInt32Value localId;
        // initialise an empty local identifier.
        UInt32Value lastLocalId =
                UInt32Value.fromInt32(0).copy();
        int tableHeaderSize = (this.tableContext.getHeader().getKeySize() & 0xff)
            + (this.tableContext.getHeader().getValueSize() & 0xff);

        // offset tracks the size of our accumulated table context
        // entries, for which 3584 bytes is the limit before we
        // need to write the block to disk and start a new one.
        int offset = 0, pos;
        for (int i = 0; i < properties.size(); i++) {

            localId =
                    UInt32Value.fromInt32(properties.get_Item(i).get_Item(0x67F20003L).getInt32()).copy();

            if (i == 0) {
                localId.copyTo(lastLocalId);
            }

            // flush chunk if size exceeds the 3.5K limit.
            int[] tempPos1 =
            { (offset + tableHeaderSize) };
            UInt32Value[] tempLocalId1 =
            { lastLocalId };
            flushChunkIfFull(root, leaf, tableHeaderSize, (localId.copy()), messageStream,
                tempPos1, tempLocalId1);
            pos = tempPos1[0];
            offset = pos;
            lastLocalId = tempLocalId1[0];

            // append record to the context
            leaf.addItem((localId.copy()), BitConverter.getBytesUInt32(i & 0xffffffffl));
        }

        // serialize the most recent node and create an index entry
        flushChunk(root, leaf, tableHeaderSize, (lastLocalId.copy()), messageStream);

        // serialize each individual record.
        for (MapiPropertyCollection currentProps : properties) {

            // filter those properties for which we have a physical offset.
            SortedList<Long, PropertyEntry> filteredProperties =
                this.filterProperties(currentProps);

            // write any large value data streams.
            this.writeLargeValues(filteredProperties, messageStream);

            // prepare the table value.
            temp = this.buildPropertyBytes(filteredProperties);
            dataBytes = ByteArrays.concat(dataBytes, temp);
        }

        // allocate portion of the stream for this data and update the
        // table header to reflect the new positon.
        long rootOffset = messageStream.append(dataBytes);
        long position = messageStream.getStartSector();
        TableIndex header = (TableIndex) this.getHeader();
        header.setRowDataId(rootOffset);
        messageStream.writeChecked(position, header.toArray(), false);
        return messageStream.commit();
    }

    /*
     * <p> Updates the recipient table header.
     *
     * @param recipients Recipient list.
     */
    private void rebuildHeader(MapiRecipientCollection recipients) {

        // build a dummy table with all the current columns
        Dictionary<Long, Object> reference = new Dictionary<Long, Object>();

        for (TableIndexEntry entry : this.header.getColumns()) {
            reference.addItem(entry.getTag() & 0xffffffffl, null);
        }

        // add any missing entries.
        List<MapiProperty> missing = new List<MapiProperty>();
        for (MapiRecipient recipient : recipients) {

            for (MapiProperty property : (IGenericCollection<MapiProperty>) recipient
                .getProperties().getValues()) {

                if (!reference.containsKey(property.getTag())) {
                    missing.addItem(property);
                    reference.addItem(property.getTag(), null);
                }
            }
        }

        // bail out if we don't have any missing columns.
        if (missing.size() == 0) {
            return;
        }

        // organize column tags by data type
        IGenericList<Long> types64 = new List<Long>();
        IGenericList<Long> types32 = new List<Long>();
        IGenericList<Long> types16 = new List<Long>();
        IGenericList<Long> types8 = new List<Long>();

        for (MapiProperty property : missing) {

            if (property.getData() == null) {
                continue;
            }

            PropertyEntry prop =
                new PropertyEntry(property.getTag(), property.getData());
            int typeId = property.getValueSize();
            if (prop.isStreamed() || typeId == 0x04) {
                types32.addItem(prop.getTag());
            } else if (typeId == 0x08) {
                types64.addItem(prop.getTag());
            } else if (typeId == 0x02) {
                types16.addItem(prop.getTag());
            } else if (typeId == 0x01) {
                types8.addItem(prop.getTag());
            }
        }

        // add the existing columns.
        for (TableIndexEntry entry : this.header.getColumns()) {

            switch (entry.getSize()) {
                case 1:
                    types8.addItem(entry.getTag() & 0xffffffffl);
                    break;

                case 2:
                    types16.addItem(entry.getTag() & 0xffffffffl);
                    break;

                case 4:
                    types32.addItem(entry.getTag() & 0xffffffffl);
                    break;

                case 8:
                    types64.addItem(entry.getTag() & 0xffffffffl);
                    break;

                default:
                    break;
            }
        }

        // create a new header from the old one
        TableIndex newheader =
            new TableIndex((byte) ((this.header.getColumnCount() & 0xff) + (missing.size() & 0xffff)),
                this.header.getDataOffset(), this.header.getRootEntry().getId());

        // update header offsets
        newheader.getOffsets()[0] =
            types64.size() * 8 + types32.size() * 4;
        newheader.getOffsets()[1] = (newheader.getOffsets()[0] & 0xffff) + types16.size() * 2;
        newheader.getOffsets()[2] = (newheader.getOffsets()[1] & 0xffff) + types8.size();
        newheader.getOffsets()[3] =
            (int) (newheader.getOffsets()[2]
                + MathHelper
                    .ceiling((types64.size() + types32.size() + types16.size() + types8.size()) / 8.0));

        // update header row contents
        List<TableIndexEntry> newcols = new List<TableIndexEntry>();
        TableIndexEntry recipientId =
            new TableIndexEntry(0x67F20003L, 0x00, (byte) (0x04), (byte) (0x00));
        newcols.addItem(recipientId);

        TableIndexEntry allocId =
            new TableIndexEntry(0x67F30003L, 0x04, (byte) (0x04), (byte) (0x01));
        newcols.addItem(allocId);

        // remove these old column values
        types32.removeItem(0x67F20003L);
        types32.removeItem(0x67F30003L);

        // update our indices.
        int col32 = 2, col16 = 2, offset = 8;
        int[] tempCol321 =
        { col32 };
        int[] tempOffset1 =
        { offset };
        int[] tempCol161 =
        { col16 };
        addColumns(newcols, tempCol321, tempOffset1, types64, 0x08, tempCol161);
        col32 = tempCol321[0];
        offset = tempOffset1[0];
        col16 = tempCol161[0];
        int[] tempCol322 =
        { col32 };
        int[] tempOffset2 =
        { offset };
        int[] tempCol162 =
        { col16 };
        addColumns(newcols, tempCol322, tempOffset2, types32, 0x04, tempCol162);
        col32 = tempCol322[0];
        offset = tempOffset2[0];
        col16 = tempCol162[0];
        int[] tempCol323 =
        { col32 };
        int[] tempOffset3 =
        { offset };
        int[] tempCol163 =
        { col16 };
        addColumns(newcols, tempCol323, tempOffset3, types16, 0x02, tempCol163);
        col32 = tempCol323[0];
        offset = tempOffset3[0];
        col16 = tempCol163[0];
        int[] tempCol324 =
        { col32 };
        int[] tempOffset4 =
        { offset };
        int[] tempCol164 =
        { col16 };
        addColumns(newcols, tempCol324, tempOffset4, types8, 0x01, tempCol164);
        col32 = tempCol324[0];
        offset = tempOffset4[0];
        col16 = tempCol164[0];

        newcols.sort(new Comparison() {
            public int compare(TableIndexEntry x, TableIndexEntry y) {
                return (UnsignedComparer.compare(x.getTag(), (y.getTag())));
            }

            @Override
            public int invoke(Object x0, Object x1) {
                return compare((TableIndexEntry) x0, (TableIndexEntry) x1);
            }
        });

        for (int i = 0;i < newcols.size();i++) {
            newheader.getColumns()[i] = newcols.get_Item(i);
        }

        // update header reference
        this.header = newheader;
    }

    /*
     * <p> Adds a number of columns to a merged list. </p>
     *
     * @param target Target column list.
     * @param index Number of columns added so far.
     * @param dataOffset Current data size.
     * @param tags Tag IDs
     * @param size Data size of each column.
     * @param typeId Next presence bit index.
     */
    private static void addColumns(List<TableIndexEntry> target, int[] index, int[] dataOffset,
        IGenericList<Long> tags, int size, int[] typeId) {

        for (long tag : tags) {
            target.addItem((new TableIndexEntry(tag & 0xffffffffl, dataOffset[0] & 0xffff,
                (byte) (size), (byte) (typeId[0]))));
            index[0]++;
            typeId[0]++;
            dataOffset[0] += size;
        }
    }

    /*
     * <p> Inserts a subset of recipients into the store.
     *
     * @param recipients Recipient list.
     *
     * @return The record of the recipient table.
     */
    LeafRecord writeRecipients(MapiRecipientCollection recipients) {

        long recordType = 0x692;
        KeyValuePair<DirectoryEntry, TaggedValue> reference =
            new KeyValuePair<DirectoryEntry, TaggedValue>();

        // access the associated message stream
        byte[] streamData = this.serializer.readStream(this.getStoreKey());
        PagedStream stream = new PagedStream(streamData, this.serializer);

        // local id generator
        UInt32Value localId =
            UInt32Value.fromInt32(45).copy();

        // prepare the record collector variables.
        byte[] dataBytes = null;

        if (recipients.size() == 0) {
            return createRecord(recordType, stream, reference.Clone(), null);
        }

        // rebuild table header
        this.rebuildHeader(recipients);
        long position = stream.getStartSector();
        stream.write(position, this.getHeader().toArray());

        // inserts all recipients.
        Dictionary<UInt32Value, Object> root = new Dictionary<UInt32Value, Object>();
        Dictionary<UInt32Value, Object> leaf = new Dictionary<UInt32Value, Object>();
        int tableHeaderSize = (this.tableContext.getHeader().getKeySize() & 0xff)
            + (this.tableContext.getHeader().getValueSize() & 0xff);
        UInt32Value lastLocalId =
            localId.copy();

        // offset tracks the size of our accumulated table context
        // entries, for which 3584 bytes is the limit before we
        // need to write the block to disk and start a new one.
        int offset = 0;
        for (int i = 0; i < recipients.size(); i++) {

            // flush chunk if size exceeds the 3.5K limit.
            int[] tempPos2 =
            { (offset + tableHeaderSize) };
            UInt32Value[] tempLocalId2 =
            { lastLocalId };
            flushChunkIfFull(root, leaf, tableHeaderSize, localId.copy(), stream, tempPos2,
                tempLocalId2);
            int pos2 = tempPos2[0];
            offset = pos2;
            lastLocalId = tempLocalId2[0];

            // append record to the context
            leaf.addItem(localId.copy(), BitConverter.getBytesUInt32(i & 0xffffffffl));

            // inject mandatory identifiers
            MapiProperty prop =
                MapiProperty.createMapiPropertyFromLong(0x67F20003L, UInt32Value.toInt64(localId));
            recipients.get_Item(i).setProperty(prop);

            prop = MapiProperty.createMapiPropertyFromLong(0x67F30003L, this.serializer
                .getHeader().getRowVersion());
            recipients.get_Item(i).setProperty(prop);

            // next local id
            UInt32Value.add(localId, UInt32Value.fromInt32(3)).copyTo(localId);
        }

        // serialize the most recent node and create an index entry
        flushChunk(root, leaf, tableHeaderSize, (lastLocalId.copy()), stream);

        // write a series of rows to the store, inserting a page
        // terminator if the row does not fall entirely inside the page
        // limits (roughly 8K, minus the termination footer).
        int rowSize = (this.header.getOffsets()[3] & 0xffff);
        int rowsPerPage = 8176 / rowSize;
        int containerSize = rowsPerPage * rowSize;
        int count = 0;
        // don't forget termination footer.
        containerSize = 8176 - containerSize;

        // write out records.
        for (MapiRecipient recipient : recipients) {

            // filter those properties for which we have a physical offset.
            SortedList<Long, PropertyEntry> filteredProperties =
                this.filterProperties(recipient.getProperties());

            // write any large value data streams.
            this.writeLargeValues(filteredProperties, stream);

            // prepare the table value.
            byte[] temp = this.buildPropertyBytes(filteredProperties);
            dataBytes = ByteArrays.concat(dataBytes, temp);

            count++;

            // write out any padding for this recipient.
            if (count == rowsPerPage) {
                dataBytes = ByteArrays.concat(dataBytes, new byte[containerSize]);
                count = 0;
            }
        }

        // allocate portion of the stream for this data and update the
        // table header to reflect the new positon.
        this.serializer.writeData(dataBytes).CloneTo(reference);

        BlockRef blockRef =
            new BlockRef(((DirectoryEntry) reference.getKey()).getValue());

        position = stream.getStartSector();
        TableIndex header = (TableIndex) this.header;
        header.setRowDataId(blockRef.getEntry().getValue());
        stream.write(position, header.toArray());

        // return leaf record for the recipient table.
        return createRecord(recordType, stream, reference.Clone(), dataBytes);
    }

    //
    // Private helper methods
    //

    /*
     * <p> Creates an entry representing an existing Leaf/LTP record. </p>
     *
     * @param recordType Record type.
     * @param stream Message stream.
     * @param reference Record key and data.
     * @param dataBytes Data block.
     *
     * @return The newly minted leaf record.
     */
    private static LeafRecord createRecord(long recordType, PagedStream stream,
        KeyValuePair<DirectoryEntry, TaggedValue> reference, byte[] dataBytes) {

        // finish the stream
        TaggedValue root = (TaggedValue) stream.commit();
        LeafRecord containerRecord =
            new LeafRecord(recordType, root.getId(), reference.getValue().getDataId(), 0);

        containerRecord.setSize(stream.getLength()
            + (dataBytes == null ? 0 : dataBytes.length));
        return containerRecord;
    }

    /*
     * <p> Inserts a subset of attachment records into the store.
     *
     * @param attachments Attachment property collection.
     * @param attachmentRecords Ordered list of attachment records.
     *
     * @return The record of the attachment table.
     */
    LeafRecord writeAttachments(IGenericCollection<MapiPropertyCollection> attachments,
        IGenericList<LeafRecord> attachmentRecords) {

        long recordType = 0x671;
        KeyValuePair<DirectoryEntry, TaggedValue> reference =
            new KeyValuePair<DirectoryEntry, TaggedValue>();

        // first local id
        UInt32Value lastLocalId =
            UInt32Value.fromInt64(attachmentRecords.get_Item(0).getEntry().getValue()).copy();

        // access the associated message stream
        byte[] streamData = this.serializer.readStream(this.getStoreKey());
        PagedStream stream = new PagedStream(streamData, this.serializer);

        // prepare the record collector variables.
        byte[] dataBytes = null;

        if (attachments.size() == 0) {
            return createRecord(recordType, stream, reference.Clone(), null);
        }

        // inserts all attachments.
        int tableHeaderSize = (this.tableContext.getHeader().getKeySize() & 0xff)
            + (this.tableContext.getHeader().getValueSize() & 0xff);

        // offset tracks the size of our accumulated table context
        // entries, for which 3584 bytes is the limit before we
        // need to write the block to disk and start a new one.
        Dictionary<UInt32Value, Object> root = new Dictionary<UInt32Value, Object>();
        Dictionary<UInt32Value, Object> leaf = new Dictionary<UInt32Value, Object>();

        int offset = 0;
        for (int i = 0; i < attachments.size(); i++) {

            // flush chunk if size exceeds the 3.5K limit.
            int[] tempPos3 =
            { (offset + tableHeaderSize) };
            UInt32Value[] tempLocalId3 =
            { lastLocalId };
            flushChunkIfFull(leaf, root, tableHeaderSize,
                UInt32Value.fromInt64(attachmentRecords.get_Item(i).getEntry().getValue()).copy(),
                stream, tempPos3, tempLocalId3);
            int pos3 = tempPos3[0];
            offset = pos3;
            lastLocalId = tempLocalId3[0];

            // append record to the context
            root.addItem(UInt32Value.fromInt64(attachmentRecords.get_Item(i).getEntry().getValue()).copy(),
                BitConverter.getBytesInt32(i));
        }

        // serialize the most recent node and create an index entry
        flushChunk(leaf, root, tableHeaderSize, (lastLocalId.copy()), stream);

        // write a series of rows to the store, inserting a page
        // terminator if the row does not fall entirely inside the page
        // limits (roughly 8K, minus the termination footer).
        int rowSize = (this.header.getOffsets()[3] & 0xffff);
        int rowsPerPage = 8176 / rowSize;
        int containerSize = rowsPerPage * rowSize;
        int count = 0;
        // don't forget termination footer.
        containerSize = 8176 - containerSize;

        // write out records.
        int index = 0;
        for (MapiPropertyCollection collection : attachments) {

            // filter those properties for which we have a physical offset.
            SortedList<Long, PropertyEntry> filteredProperties =
                this.filterProperties(collection);

            // inject mandatory identifiers
            MapiProperty prop =
                MapiProperty.createMapiPropertyFromLong(0x67F20003L, attachmentRecords
                    .get_Item(index).getEntry().getValue() & 0xffffffffl);
            filteredProperties.addItem(prop.getTag(),
                new PropertyEntry(prop.getTag(), prop.getData()));

            prop =
                MapiProperty.createMapiPropertyFromLong(0x67F30003L, this.serializer
                    .getHeader().getRowVersion() & 0xffffffffl);
            filteredProperties.addItem(prop.getTag(),
                new PropertyEntry(prop.getTag(), prop.getData()));

            // write any large value data streams.
            this.writeLargeValues(filteredProperties, stream);

            // prepare the table value.
            byte[] temp = this.buildPropertyBytes(filteredProperties);
            dataBytes = ByteArrays.concat(dataBytes, temp);

            count++;

            // write out any padding for this attachment.
            if (count == rowsPerPage) {
                dataBytes = ByteArrays.concat(dataBytes, new byte[containerSize]);
                count = 0;
            }
            index++;
        }

        // allocate portion of the stream for this data and update the
        // table header to reflect the new positon.
        this.serializer.writeData(dataBytes).CloneTo(reference);

        BlockRef blockRef =
            new BlockRef(((DirectoryEntry) reference.getKey()).getValue());

        long position = stream.getStartSector();
        TableIndex header = (TableIndex) this.header;
        header.setRowDataId(blockRef.getEntry().getValue());
        stream.write(position, header.toArray());

        // return leaf record for attachment.
        return createRecord(recordType, stream, reference.Clone(), dataBytes);
    }

    private void flushChunkIfFull(Dictionary<UInt32Value, Object> root, Dictionary<UInt32Value, Object> leaf,
        int tableHeaderSize, UInt32Value localId, PagedStream stream, int[] offset, UInt32Value[] lastLocalId) {

        if (offset[0] > 3584) {

            long leafKey =
                stream
                    .append(new TableContext.Node(tableHeaderSize, leaf)
                        .toArray(this.tableContext.getHeader().getKeySize(), (byte) 0));

            root.addItem((lastLocalId[0].copy()), BlockIds.toBytes(leafKey));

            // initialize next node
            offset[0] = tableHeaderSize;
            leaf.clear();
            localId.copyTo(lastLocalId[0]);
        }
    }

    private void flushChunk(Dictionary<UInt32Value, Object> root, Dictionary<UInt32Value, Object> leaf,
        int tableHeaderSize, UInt32Value localId, PagedStream stream) {

        byte[] buffer;
        if (root.size() == 0) {
            TableContext.Node leafNode = new TableContext.Node(tableHeaderSize, leaf);
            buffer = leafNode.toArray(this.tableContext.getHeader().getKeySize(), (byte) 0);
        } else {
            if (leaf.size() != 0) {
                TableContext.Node leafNode = new TableContext.Node(tableHeaderSize, leaf);
                long leafKey =
                    stream.append(leafNode
                        .toArray(this.tableContext.getHeader().getKeySize(), (byte) 0));
                root.addItem((localId.copy()), BlockIds.toBytes(leafKey));
            }
            this.tableContext.getHeader().incrementLevels();

            TableContext.Node treeNode = new TableContext.Node((this.tableContext.getHeader().getKeySize() & 0xff)
                + 4, root);

            buffer = treeNode.toArray(this.tableContext.getHeader().getKeySize(), (byte) 1);
        }

        // write this tree to stream and update leaf record
        long leafKey;
        leafKey = stream.append(buffer);
        this.tableContext.getHeader().setRootId(leafKey);
        stream.write((this.getHeader().getDataOffset()), tableContext.getHeader().toArray());
    }

    /*
     * <p> Reads a block from a node of the message store.
     *
     * @param nodeId Node identifier.
     * @param blockId Block identifier.
     *
     * @return The contents of the block.
     */
    public byte[] readBlock(long nodeId, long blockId) {
        PagedStream stream =
            new PagedStream(new DirectoryEntry(nodeId), this.serializer);
        return stream.readPage(blockId);
    }

    // Closes the stream and releases the root node.
    void close() {

        // close this message writer and release all documents it
        // was working on.
        this.stream.close();

        if (!(this.rootNode.isReleased())) {
            this.serializer.release(this.rootNode);
        }
    }

    /*
     * <p> Packs boolean special property values into a byte array. </p>
     *
     * @param values Value source.
     *
     * @return The packed byte array.
     */
    private static byte[] packBits(byte[] values) {

        // calculate out how many blocks are required.
        int bytesRequired = values.length / 8;
        if ((values.length % 8) != 0) {
            bytesRequired++;

        }
        byte[] flags = new byte[bytesRequired];
        int byteIndex = 0, bitIndex = 0;
        for (int i = 0;i < values.length;i++) {

            if (values[i] == 1) {
                flags[byteIndex] |= (byte) ((1 << ((7 - bitIndex))));
            }

            bitIndex++;
            if (bitIndex == 8) {
                bitIndex = 0;
                byteIndex++;
            }
        }

        return flags;
    }

    /*
     * <p> Builds a binary representation of this row. </p>
     *
     * @param values Property values.
     *
     * @return The binary sequence.
     */
    private byte[] buildPropertyBytes(SortedList<Long, PropertyEntry> values) {

        // calculate out the variable length value stream size
        int rowSize = (this.header.getOffsets()[3] & 0xffff);
        int boolPos = (this.header.getOffsets()[2] & 0xffff);
        int streamSize = rowSize - boolPos;
        byte[] boolValues = new byte[(new byte[streamSize]).length * 8];
        byte[] dataBytes = new byte[rowSize];

        // sort the columns according to their offsets
        SortedList<Integer, TableIndexEntry> sortedColumns =
            new SortedList<Integer, TableIndexEntry>(
                UnsignedShortComparator.ascending());

        for (TableIndexEntry col : this.header.getColumns()) {
            sortedColumns.addItem(Integer.valueOf(col.getOffset()), col);
        }

        // for 16/32/64-bit values, values are inserted at their
        // proper offset, while special value information is
        // stored separately in the boolean table.
        for (TableIndexEntry column : sortedColumns.getValues()) {

            PropertyEntry[] property =
            { null };
            values.tryGetValue(column.getTag() & 0xffffffffl, property);

            if (property[0] == null || property[0].getData() == null) {
                continue;
            }

            // write the actual value.
            boolValues[column.getBitIndex() & 0xff] = 0x01;
            ArrayCopyUtilHolder.copy(
                Array.boxing(property[0].getData()), 0, Array.boxing(dataBytes),
                column.getOffset() & 0xffff, column.getSize() & 0xff);
        }

        // pack and copy the special values into the corresponding property column.
        ArrayCopyUtilHolder.copy(
            Array.boxing(MapiStoreWriter.packBits(boolValues)), 0,
            Array.boxing(dataBytes), boolPos, streamSize);
        return dataBytes;
    }

    /*
     * <p> Writes out a collection of records to the being-written-to
     * stream, as stored by the leaf serializer. </p>
     *
     * @param records Records to write.
     */
    private void writeRecords(IGenericList<LeafRecord> records) {

        // index reference
        TaggedValue root = this.writer.finish();

        // add the records to the existing subnode tree when there is one
        if (this.initialized && this.header.getRootEntry().getType() == 0x1f) {
            this.serializer.addRecords(records, root, this.stream.getEntry(), this.header
                .getRootEntry().getReference());
        } else {

            // allocate a new subnode record and write the records under it.
            this.serializer.reserveId((short) 0x001f);
            DirectoryEntry nodeId = this.serializer.allocateId((short) 0x001f);
            LeafRecord leaf =
                new LeafRecord(nodeId.getValue(), root.getId(), 0, this.serializer
                    .getCurrentId());
            this.header.getRootEntry().setReference(leaf.getEntry());
            records.addItem((leaf));
            this.serializer.writeRecords(records, this.stream.getEntry());

            // update the root reference
            long position = this.stream.getStartSector();
            this.stream.write(position, this.header.toArray());
        }
    }

    /*
     * <p>Reads the header for a particular property set.</p>
     *
     * @return The header for the property set.
     */
    private TableIndex readHeader(long offset) {

        // allocate a buffer and read the header information.
        byte[] buffer = this.stream.readPage(offset);

        // read header.
        TableIndex header =
            new TableIndex(buffer[1], BitConverter
                .toUInt32(buffer, 10), BitConverter.toUInt32(buffer, 14));

        header.getOffsets()[0] = BitConverter.toUInt16(buffer, 2);
        header.getOffsets()[1] = BitConverter.toUInt16(buffer, 4);
        header.getOffsets()[2] = BitConverter.toUInt16(buffer, 6);
        header.getOffsets()[3] = BitConverter.toUInt16(buffer, 8);

        // read all columns headers.
        for (int i = 0; i < (header.getColumnCount() & 0xff); i++) {
            header.getColumns()[i] = new TableIndexEntry(BitConverter.toUInt64(buffer, 22 + (i * 8)));
        }

        return header;
    }

    private boolean hasProperty(TableIndexEntry column, byte[] row) {
        return (row[((this.getHeader().getOffsets()[2] & 0xffff) + (column.getBitIndex() & 0xff) / 8)] & 0xff & 0x1 << (7 - (column.getBitIndex() & 0xff) % 8)) != 0x00;
    }

    /*
     * <p>Filter out all properties not found in the serialized binary property information.</p>
     *
     * @param properties Property tree values.
     *
     * @return Filtered property tree.
     */
    private SortedList<Long, PropertyEntry> filterProperties(MapiPropertyCollection properties) {

        // filter those properties for which we have a physical offset.
        SortedList<Long, PropertyEntry> values =
            new SortedList<Long, PropertyEntry>(TagComparator.create());

        for (TableIndexEntry prop : this.header.getColumns()) {

            for (MapiProperty item : (IGenericCollection<MapiProperty>) properties.getValues()) {

                if (item.getTag() == (long) prop.getTag() && item.getData()
                    != null && item.getData().length != 0) {
                    values.addItem(item.getTag(), new PropertyEntry(item.getTag(), item.getData()));
                    break;
                }
            }
        }

        return values;
    }

    private void writeLargeValues(SortedList<Long, PropertyEntry> properties,
        PagedStream messageStream) {

        // write out any that do not currently fall under heaped limit
        for (PropertyEntry entry : properties.getValues()) {
            if (entry.isStreamed() && !entry.isDirty()) {
                entry.setPosition(messageStream.append(entry.getData()));
            }
        }
    }

    //
    // Fields
    //

    private int rowCountValue;

    private TableIndex header;

    private final TableContext tableContext;
    // property stream
    private final PagedStream stream;
    private RecordWriter writer;
    private boolean initialized;
    private final IGenericList<LeafRecord> pendingRecords =
        new List<LeafRecord>();
    private final TaggedValue rootNode;
    private final PstFile serializer;

    //
    // Inner classes
    //

    private static class UnsignedShortComparator implements java.util.Comparator<Integer> {

        public static Comparator<Integer> ascending() {
            return (Comparator<Integer>) new MapiStoreWriter.UnsignedShortComparator();
        }

        public int compareUnsigned(Integer left, Integer right) {
            return ((((int) left) & 0xFFFF) > (((int) right) & 0xFFFF)) ? 1 : ((((int) left) & 0xFFFF) < (((int) right) & 0xFFFF)) ? -1 : 0;
        }

        @Override
        public int compare(Integer x0, Integer x1) {
            return compareUnsigned(x0, x1);
        }
    }

    /**
     * <p>Provides isolation for individual properties to determine whether they can be merged or not.</p>
     *
     */
    private static class PropertyEntry {

        //
        // Fields
        //

        private final long tag;
        private boolean dirty;
        private byte[] data;

        //
        // Constructors
        //

        /*
         * <p> Initializes an instance of this class. </p>
         *
         * @param id Property tag.
         * @param value Property value.
         */
        public PropertyEntry(long id, byte[] value) {
            this.tag = id;
            this.data = value;
            this.dirty = false;
        }

        //
        // Internal methods
        //

        /*
         * <p> Determines whether this property is a stream reference
         * or direct data. </p>
         *
         * @return <c>true</c> if data is prefered to be written as a stream,
         * otherwise <c>false</c>.
         */
        boolean isStreamed() {

            int tagId = (int) (getTag() & 0xffffl);

            if (isDirty()) {
                return true;
            } else if (tagId == 0x0102 || tagId == 0x001f || tagId == 0x001e) {
                if (getData().length <= 3580) {
                    return true;
                }
            } else if (getData().length > 8) {
                return true;
            }

            return false;
        }

        /*
         * <p> Determines whether any changes have taken place to this property. </p>
         */
        boolean isDirty() {
            return this.dirty;
        }

        byte[] getData() {
            return this.data;
        }

        long getTag() {
            return this.tag;
        }

        void setPosition(long positionReference) {
            this.data = BitConverter.getBytesUInt32(positionReference);
            this.dirty = true;
        }
    }
}
