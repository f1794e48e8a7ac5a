package com.aspose.email.internal.emf.state;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.rendering.EmfRenderer;

import java.io.IOException;

/** 
 Record that selects an object from the renderer's object table.
*/
public final class SelectRecord extends Record
{
    int index;

	@Override
	public void read(byte[] buff, int offset, int size) throws RenderException, IOException
	{
		// The index is stored unchecked; renderTo passes it directly to selectObject, so range
		// handling belongs to the renderer.
		this.index = BinaryCodec.readInt(buff, offset);
	}

	@Override
	public int getType()
	{
		return 37;
	}

	/**
	 Renders EMF object to the given instance of the {@link EmfRenderer}.
	 * @param renderer The renderer.
	 * @param metafile The current metafile instance.
	*/
	@Override
	protected void renderTo(EmfRenderer renderer, MetafileBase metafile, int size) throws RenderException
	{
		renderer.selectObject(this.index);
	}
}
