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

    public TaggedValue getKeyAddress() {
        return keyAddress;
    }

    public TaggedValue getValueAddress() {
        return valueAddress;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int value) {
        slot = value;
    }
}
