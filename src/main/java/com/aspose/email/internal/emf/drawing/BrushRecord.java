package com.aspose.email.internal.emf.drawing;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.data.BrushData;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.rendering.EmfRenderer;

import java.io.IOException;

/** 
 Record that creates a brush object and stores it in the renderer's
 object table.
*/
public final class BrushRecord extends Record
{
	int objectIndex;
	BrushData brush;

	@Override
	public void read(byte[] buff, int offset, int size) throws RenderException, IOException
	{
		// The index comes first; the brush data follows immediately after it.
		this.objectIndex = BinaryCodec.readInt(buff, offset); offset += 4;

		this.brush = new BrushData();
		// offset moves past the brush data by the count that brush.read returns.
		int dataSize = brush.read(buff, offset);
		offset += dataSize;
	}

	@Override
	public int getType()
	{
		return 39;
	}

	/**
	 Renders EMF object to the given instance of the {@link EmfRenderer}.
	 * @param renderer The renderer.
	 * @param metafile The current metafile instance.
	*/
	@Override
	public void renderTo(EmfRenderer renderer, MetafileBase metafile, int size) throws RenderException
	{
		// brush is set only in read, so read must run before rendering.
		renderer.setObject(objectIndex, brush.create());
	}
}
