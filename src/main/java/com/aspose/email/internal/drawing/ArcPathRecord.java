/*
 * Renders its arc as an Arc2D.CHORD shape, closed by a straight line between the ends, using the
 * renderer's current arc direction.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;

import java.awt.geom.Arc2D;

public final class ArcPathRecord extends ArcBaseRecord
{

    public ArcPathRecord()
    {
    }

    @Override
    public int getType()
    {
        return 46;
    }

    @Override
    public void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        Arc2D.Float arc = buildArc(emfrenderer.getState().getArcDirection(), 1);
        emfrenderer.fillShape(arc);
        // The shape is always filled; the outline is added only when the renderer is stroking.
        if(emfrenderer.isStroking())
            emfrenderer.drawShape(arc);
    }
}
