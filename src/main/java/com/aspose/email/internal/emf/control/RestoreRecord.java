package com.aspose.email.internal.emf.control;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.EmptyRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

/** 
 Record that restores the renderer state.
*/
public class RestoreRecord extends EmptyRecord
{
	/**
	 * Not final, unlike the other control records, so subclasses can override renderTo.
	 */
	@Override
	public int getType()
	{
		return 59;
	}

	/**
	 Renders EMF object to the given instance of the {@link EmfRenderer}.
	 * @param renderer The renderer.
	 * @param metafile The current metafile instance.
	*/
	@Override
	public void renderTo(EmfRenderer renderer, MetafileBase metafile, int size) throws RenderException
	{
		// Carries no data; restoring relies on state the renderer saved earlier, not on anything
		// held in this record.
		renderer.restore();
	}
}
