package com.aspose.email;

class LeafRecord {
    private final DirectoryEntry id;
    private final TaggedValue keyAddress;
    private final TaggedValue valueAddress;
    private int slot;

    public LeafRecord(long entryIdValue, long keyAddress, long valueAddress, int formatType) {
        this.id = new DirectoryEntry(entryIdValue);
        this.keyAddress = TaggedValue.fromMaskedLong(keyAddress, formatType);
        this.valueAddress = TaggedValue.fromMaskedLong(valueAddress, formatType);
    }

    public DirectoryEntry getId() {
        return id;
    }

    /** The node id of the entry. */
    public DirectoryEntry getNodeId() {
        return id;
    }

    public DirectoryEntry getEntry() {
        return id;
    }

    /** The block of the node's data. */
    public TaggedValue getDataRef() {
        return keyAddress;
    }

    /** The block of the node's subnodes. */
    public TaggedValue getSubnodeRef() {
        return valueAddress;
    }

    public TaggedValue getKeyAddress() {
        return keyAddress;
    }

    public TaggedValue getValueAddress() {
        return valueAddress;
    }

    private long size;

    /** The size of the data the record names. */
    public long getSize() {
        return size;
    }

    public void setSize(long value) {
        size = value;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int value) {
        slot = value;
    }
}
