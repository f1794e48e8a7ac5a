package com.aspose.email.internal.emf.control;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.EmptyRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

/** 
 Record that strokes the current path.
*/
public final class StrokeRecord extends EmptyRecord
{
	@Override
	public int getType()
	{
		return 65;
	}

	/**
	 Renders EMF object to the given instance of the {@link EmfRenderer}.
	 * @param renderer The renderer.
	 * @param metafile The current metafile instance.
	*/
	@Override
	protected void renderTo(EmfRenderer renderer, MetafileBase metafile, int size) throws RenderException
	{
		// Carries no data; size and metafile are ignored. This override is protected, like
		// FillRecord's.
		renderer.strokePath();
	}
}
