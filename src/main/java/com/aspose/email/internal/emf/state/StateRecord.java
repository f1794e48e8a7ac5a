package com.aspose.email.internal.emf.state;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.rendering.EmfRenderer;

import java.io.IOException;

/**
 * Not final, so subclasses can override read and renderTo.
 */
public class StateRecord extends Record
{
	int stateIndex;

	@Override
	public void read(byte[] buff, int offset, int size) throws RenderException ,IOException
	{
		// The index is stored as read, without range checks; restoreToState receives it unchanged.
		this.stateIndex = BinaryCodec.readInt(buff, offset);
	}

	@Override
	public int getType()
	{
		return 34;
	}

	/**
	 Renders EMF object to the given instance of the {@link EmfRenderer}.
	 * @param renderer The renderer.
	 * @param metafile The current metafile instance.
	*/
	@Override
	public void renderTo(EmfRenderer renderer, MetafileBase metafile, int size) throws RenderException
	{
		renderer.restoreToState(this.stateIndex);
	}
}
