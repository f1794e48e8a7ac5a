/*
 * Base for records carrying an integer point at the start of the payload, which read decodes into
 * origin without consulting length.
 */
package com.aspose.email.internal.ax;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;

import java.awt.Point;
import java.io.IOException;

public abstract class OriginRecord2 extends Record {
	protected Point origin;

	@Override
	public void read(byte[] data, int offset, int length)
			throws RenderException, IOException {
		this.origin = BinaryCodec.readPointInt(data, offset);
	}
}
