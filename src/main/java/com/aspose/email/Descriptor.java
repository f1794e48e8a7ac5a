package com.aspose.email;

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

	public long getOffset() {
		return offset;
	}

	public int getSize() {
		return size;
	}

	public int getIndex() {
		return this.index;
	}

	private final long offset;
	private final TaggedValue entry;
}
