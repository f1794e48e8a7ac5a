/*
 * Record of type 91 that renders the short-point polygons read by PolyPolyPointRecord through the
 * renderer's fillPolyPolygon.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;

public final class PolyPolygonFillRecord extends PolyPolyPointRecord
{

    public PolyPolygonFillRecord()
    {
    }

    @Override
    public int getType()
    {
        return 91;
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        emfrenderer.fillPolyPolygon(polygons);
    }
}
