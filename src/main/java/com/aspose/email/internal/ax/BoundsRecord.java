/*
 * Base for records whose payload starts with an integer rectangle: read decodes its 16 bytes at
 * offset into bounds and ignores length.
 */
package com.aspose.email.internal.ax;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;

import java.awt.Rectangle;
import java.io.IOException;

public abstract class BoundsRecord extends Record {
	protected Rectangle bounds;

	@Override
	public void read(byte[] data, int offset, int length)
			throws RenderException, IOException {
		bounds = BinaryCodec.readRectInt(data, offset);
		offset += 4 * 4;
	}
}
