/*
 * Record of type 6 that, when rendered, passes the point list inherited from LongPointsRecord to
 * the renderer's polylineTo.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;

public final class DrawRecord extends LongPointsRecord
{

    public DrawRecord()
    {
    }

    @Override
    public int getType()
    {
        return 6;
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        emfrenderer.polylineTo(points);
    }
}
