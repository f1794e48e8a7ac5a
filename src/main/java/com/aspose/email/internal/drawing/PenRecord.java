/*
 * Record of type 3 that, when rendered, passes the point list inherited from LongPointsRecord to
 * the renderer's drawPolygon.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;

public final class PenRecord extends LongPointsRecord
{

    public PenRecord()
    {
    }

    @Override
    public int getType()
    {
        return 3;
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        emfrenderer.drawPolygon(points);
    }
}
