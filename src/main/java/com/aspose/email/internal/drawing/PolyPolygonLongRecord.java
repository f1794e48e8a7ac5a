/*
 * Record of type 7 that renders the 32-bit-point polygons read by PolyPolyLongPointRecord through
 * the renderer's drawPolyPolyline.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;

public final class PolyPolygonLongRecord extends PolyPolyLongPointRecord
{

    public PolyPolygonLongRecord()
    {
    }

    @Override
    public int getType()
    {
        return 7;
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        emfrenderer.drawPolyPolyline(polygons);
    }
}
