package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

/** A block whose data a node names: a data block, an XBLOCK or an XXBLOCK ([MS-PST] 2.2.2.8.3). */
abstract class AbstractCipher implements Configurable {

	/** Adds the ids of the data blocks this block is made of. */
	abstract void collect(DirectoryEntry descriptor, PstFile pst, IGenericList<TaggedValue> refs);

	@Override
	public void listBlockRefs(DirectoryEntry descriptor, PstFile pst, IGenericList<TaggedValue> refs) {
		collect(descriptor, pst, refs);
	}

	abstract TaggedValue createParams(int keyFilePath, PstFile pst);

	abstract ContextToken createTransform(DirectoryEntry descriptor, TaggedValue dataKey, byte[] param, PstFile pst);

	abstract ContextToken createTransformNoParams(DirectoryEntry descriptor, byte[] dataKey, PstFile pst);

	abstract int getBlockSize(PstFile pst);

	private Descriptor descriptor;

	@Override
	public Descriptor getDescriptor() {
		return this.descriptor;
	}

	@Override
	public void setDescriptor(Descriptor value) {
		this.descriptor = value;
	}

	private int mode;

	@Override
	public int getMode() {
		return this.mode;
	}

	public void setMode(int value) {
		this.mode = value;
	}
}
