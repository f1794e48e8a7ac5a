/*
 * Base for records whose payload begins with an integer point: read decodes it at offset into
 * origin and does not look at length.
 */
package com.aspose.email.internal.ax;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;

import java.awt.Point;
import java.io.IOException;

public abstract class OriginRecord extends Record {
	protected Point origin;

	@Override
	public void read(byte[] data, int offset, int length)
			throws RenderException, IOException {
		this.origin = BinaryCodec.readPointInt(data, offset);
	}
}
