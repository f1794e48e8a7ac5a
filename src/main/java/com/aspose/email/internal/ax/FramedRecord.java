/*
 * Base for records laid out as a 16-byte integer rectangle, a 4-byte gap, then a block parsed by
 * BlockReader from payload byte 20 onward; read does not use length.
 */
package com.aspose.email.internal.ax;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.region.BlockReader;

import java.awt.Rectangle;
import java.io.IOException;

public abstract class FramedRecord extends Record {
	Rectangle bounds;
	public BlockReader data;

	@Override
	public void read(byte[] data, int offset, int length)
			throws RenderException, IOException {
		this.bounds = BinaryCodec.readRectInt(data, offset);
		offset += 4 * 4;
		// skip 4 bytes
		offset += 4;
		this.data = new BlockReader();
		this.data.read(data, offset);
	}
}
