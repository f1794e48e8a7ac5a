/*
 * Base for records without payload; read ignores its arguments, so reading changes no state.
 */
package com.aspose.email.internal.ax;

import com.aspose.email.internal.errors2.RenderException;

import java.io.IOException;

public abstract class EmptyRecord extends Record {

	@Override
	public void read(byte[] data, int offset, int length)
			throws RenderException, IOException {
		// Nothing to read
	}
}
