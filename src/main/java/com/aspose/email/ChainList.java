/*
 * Keeps a list of unsigned 32-bit entries that map to a stream of consecutive 4-byte values: the
 * stream constructor rewinds the stream and reads every entry, and toStream writes them back in
 * the same order.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ChainList extends List<Long> {
	ChainList() {
		super();
	}

	ChainList(Stream stream) {
		super();
		stream.setPosition(0);
		// The length is cut to whole entries, so a 10-byte stream gives 2 entries and its last 2
		// bytes are skipped.
		this.readEntries(stream, (int) stream.getLength() / 4);
	}

	void readEntries(Stream stream, int count) {
		final com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(
				stream, StringEncoder.getDefault());
		for (int i = 0; i < (count); i++) {
			this.addItem(reader.readUInt32());
		}
	}

	MemoryStream toStream() {
		final MemoryStream stream = new MemoryStream();
		final com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(
				stream, StringEncoder.getDefault());
		for (long i = 0; (i & 0xffffffffL) < this.size(); i++) {
			writer.writeUInt32(this.getEntry(i) & 0xffffffffL);
		}
		return stream;
	}

	long getEntry(long i) {
		return super.get_Item((int) (i & 0xffffffffL)).longValue();
	}
}
