/*
 * Base for directory entries that keep a private copy of a DirectoryEntryInfo's name, type and
 * size.
 */
package com.aspose.email;

abstract class MessageSource {
	protected MessageSource(DirectoryEntryInfo entry) {
		entry.copyTo(info);
	}

	public String getName() {
		return info.name;
	}

	/** 1 for a storage, 2 for a stream. */
	public int getNodeType() {
		return info.entryType;
	}

	public long getSize() {
		return info.size;
	}

	private DirectoryEntryInfo info = new DirectoryEntryInfo();
}
