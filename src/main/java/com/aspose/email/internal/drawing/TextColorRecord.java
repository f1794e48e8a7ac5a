/*
 * Record of type 87 that, when rendered, passes the point list inherited from IntPointsRecord to
 * the renderer's drawPolyline.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;

public final class TextColorRecord extends IntPointsRecord
{

    public TextColorRecord()
    {
    }

    @Override
    public int getType()
    {
        return 87;
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        emfrenderer.drawPolyline(points);
    }
}
