/*
 * Record of type 90 that renders the short-point polygons read by PolyPolyPointRecord through the
 * renderer's drawPolyPolyline.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;

public final class PolyPolygonStrokeRecord extends PolyPolyPointRecord
{

    public PolyPolygonStrokeRecord()
    {
    }

    @Override
    public int getType()
    {
        return 90;
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        emfrenderer.drawPolyPolyline(polygons);
    }
}
