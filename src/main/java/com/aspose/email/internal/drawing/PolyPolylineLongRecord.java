/*
 * Record of type 8 that renders the 32-bit-point polygons read by PolyPolyLongPointRecord through
 * the renderer's drawPolyPolygon.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;

public class PolyPolylineLongRecord extends PolyPolyLongPointRecord
{

    public PolyPolylineLongRecord()
    {
    }

    @Override
    public int getType()
    {
        return 8;
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        emfrenderer.drawPolyPolygon(polygons);
    }
}
