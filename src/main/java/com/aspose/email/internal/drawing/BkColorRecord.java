/*
 * Record of type 4 that, when rendered, passes the point list inherited from LongPointsRecord to
 * the renderer as a polyline through drawPolyline.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;

public final class BkColorRecord extends LongPointsRecord
{

    public BkColorRecord()
    {
    }

    @Override
    public int getType()
    {
        return 4;
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        emfrenderer.drawPolyline(points);
    }
}
