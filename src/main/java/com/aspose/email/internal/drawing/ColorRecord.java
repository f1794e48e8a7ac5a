/*
 * Record of type 86 that renders the point list inherited from IntPointsRecord through the
 * renderer's drawPolygon16 call.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;

public final class ColorRecord extends IntPointsRecord
{

    public ColorRecord()
    {
    }

    @Override
    public int getType()
    {
        return 86;
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        emfrenderer.drawPolygon16(points);
    }
}
