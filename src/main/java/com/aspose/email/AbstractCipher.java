package com.aspose.email;

abstract class AbstractCipher implements Configurable {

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
