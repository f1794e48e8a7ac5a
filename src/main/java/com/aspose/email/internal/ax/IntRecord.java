/*
 * Base for records whose payload is one int: read decodes it at offset into value for subclasses,
 * ignoring length.
 */
package com.aspose.email.internal.ax;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;

import java.io.IOException;

public abstract class IntRecord extends Record {

	protected int value;

	@Override
	public void read(byte[] data, int offset, int length)
			throws RenderException, IOException {
		this.value = BinaryCodec.readInt(data, offset);
	}
}
