/*
 * Builds an open arc (Arc2D.OPEN) from the inherited box and end points in the renderer's arc
 * direction, and draws only its outline, with no fill.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;

public final class PieRecord extends ArcBaseRecord
{

    public PieRecord()
    {
    }

    @Override
    public int getType()
    {
        return 45;
    }

    @Override
    public void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        emfrenderer.drawShape(buildArc(emfrenderer.getState().getArcDirection(), 0));
    }
}
