/*
 * Common base for metafile records: subclasses decode their payload in read, and render prepares
 * the device and hands off to renderTo, which subclasses override to draw.
 */
package com.aspose.email.internal.ax;

import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.MetafileRecord;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.rendering.RasterOp;

import java.io.IOException;

public abstract class Record implements MetafileRecord {
	
	public abstract void read(byte[] data, int offset, int length)
			throws RenderException, IOException;

	@Override
	public void render(RasterOp target, MetafileBase metafile,
			int recordStratIndex) throws RenderException {
		// Render works only with an EmfRenderer target; any other RasterOp fails this cast with
		// ClassCastException, and useEmf is always called before renderTo.
		EmfRenderer device = (EmfRenderer) target;
		device.useEmf();
		renderTo(device, metafile, recordStratIndex);
	}

	/**
	 * Renders this record; does nothing by default.
	 */
	protected void renderTo(EmfRenderer device, MetafileBase metafile,
			int recordStratIndex) throws RenderException {
		
	}
}
