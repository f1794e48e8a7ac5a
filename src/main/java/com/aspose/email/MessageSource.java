package com.aspose.email;

abstract class MessageSource {
	protected MessageSource(DirectoryEntryInfo entry) {
		entry.copyTo(info);
	}

	public String getName() {
		return info.name;
	}

	public long getSize() {
		return info.size;
	}

	private DirectoryEntryInfo info = new DirectoryEntryInfo();
}
