/*
 * Renders the rectangle inherited from BoundsRecord directly as a shape: it is always filled, and
 * outlined too only when the renderer is stroking.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.ax.BoundsRecord;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;

public final class RectRecord extends BoundsRecord
{

    public RectRecord()
    {
    }

    @Override
    public int getType()
    {
        return 43;
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        emfrenderer.fillShape(bounds);
        if(emfrenderer.isStroking())
            emfrenderer.drawShape(bounds);
    }
}
