/*
 * Record that stores a private copy of its payload bytes; getRecordType returns the size passed to
 * the constructor, not the copied length.
 */
package com.aspose.email.internal.aw;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;

import java.io.IOException;

public class ByteBuffer2 extends Record {
	private byte[] data;
	private int size;
	
	public ByteBuffer2(int size) {
		super();
		this.size = size;
		this.data = null;
	}

	@Override
	public void read(byte[] data, int offset, int length)
			throws RenderException, IOException {
		// Written as offset > data.length - length so that a huge length cannot make offset plus
		// length wrap around and pass the check.
		if (offset < 0 || length < 0 || offset > data.length - length) {
			throw new IOException("Invalid record data range");
		}
		this.data = new byte[length];
		for (int i = 0; i < length; i++) {
			this.data[i] = data[offset + i];
		}
	}

	@Override
	public int getRecordType() {
		return this.size;
	}
}
