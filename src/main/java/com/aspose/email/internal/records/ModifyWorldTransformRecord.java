/*
 * Record that decodes a six-float transform followed by a mode integer. Unless the renderer is
 * suspended, it hands both to the renderer's modifyWorldTransform.
 */
package com.aspose.email.internal.records;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.metafile.MetafileBase;

import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class ModifyWorldTransformRecord extends Record
{

	AffineTransform transform;
	int mode;

	@Override
	public void read(byte[] buffer, int recordOffset, int size) throws RenderException, IOException 
	{
		int offset = recordOffset;
		this.transform = BinaryCodec.readTransform(buffer, offset);
		offset += 24;

		// The mode follows the 24 bytes of the transform, so it starts at recordOffset + 24; the
		// size argument is not consulted.
		this.mode = BinaryCodec.readInt(buffer, offset);
		offset += 4;
	}

	@Override
	public int getSize()
	{
		return 36;
	}

	@Override
	protected void renderTo(EmfRenderer renderer, MetafileBase metafile, int recordIndex) throws RenderException 
	{
		// While the renderer is suspended, the decoded values are kept but never applied.
		if (renderer.isSuspended())
		{
			return;
		}

		renderer.modifyWorldTransform(transform, mode);
	}

}
