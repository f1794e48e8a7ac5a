/*
 * Builds an open arc (Arc2D.OPEN) from the inherited box and end points in the renderer's arc
 * direction, and hands it to appendArc rather than drawing it.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;

public final class ChordRecord extends ArcBaseRecord
{

    public ChordRecord()
    {
    }

    @Override
    public int getType()
    {
        return 55;
    }

    @Override
    public void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        emfrenderer.appendArc(buildArc(emfrenderer.getState().getArcDirection(), 0));
    }
}
