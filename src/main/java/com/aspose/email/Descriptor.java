package com.aspose.email;

/** The trailer of a block ([MS-PST] 2.2.2.8.1): cb (the data size), wSig, dwCRC and the block id. */
class Descriptor {

	private final int index;

	public Descriptor(int index, int size, long offset, TaggedValue entry) {
		this.index = index;
		this.size = size;
		this.offset = offset;
		this.entry = entry;
	}

	private final int size;

	public TaggedValue getEntry() {
		return entry;
	}

	/** The block id. */
	public TaggedValue getBlockRef() {
		return entry;
	}

	public TaggedValue getAddress() {
		return entry;
	}

	public TaggedValue getDataId() {
		return entry;
	}

	/** The tag of the trailer: the block signature. */
	public int getTag() {
		return size;
	}

	/** The node the block's signature was computed for (its block id as a node id). */
	public DirectoryEntry getNodeId() {
		return new DirectoryEntry(entry == null ? 0L : entry.getValue());
	}

	public long getOffset() {
		return offset;
	}

	/** The CRC of the block data. */
	public long getCrc() {
		return offset;
	}

	/** The size of the block data (cb). */
	public int getSize() {
		return index;
	}

	/** The block signature (wSig). */
	public int getSignature() {
		return size;
	}

	public int getIndex() {
		return this.index;
	}

	private final long offset;
	private final TaggedValue entry;
}
