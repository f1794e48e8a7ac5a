/*
 * Record that decodes a six-float transform and, unless the renderer is suspended, passes it to
 * the renderer's setWorldTransform.
 */
package com.aspose.email.internal.records;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.metafile.MetafileBase;

import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class SetWorldTransformRecord extends Record
{

	AffineTransform transform;

	@Override
	public void read(byte[] buffer, int recordOffset, int size) throws RenderException, IOException 
	{
		int offset = recordOffset;
		// Only the 24 bytes starting at recordOffset are read; the size argument is not consulted.
		this.transform = BinaryCodec.readTransform(buffer, offset);
	}

	@Override
	public int getSize() 
	{
		return 35;
	}

	@Override
	protected void renderTo(EmfRenderer renderer, MetafileBase metafile, int recordIndex) throws RenderException
	{
		// While the renderer is suspended, the decoded transform is kept but not applied.
		if (renderer.isSuspended())
		{
			return;
		}

		renderer.setWorldTransform(transform);
	}

}
