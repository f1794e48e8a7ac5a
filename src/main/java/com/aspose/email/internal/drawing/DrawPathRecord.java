/*
 * Renders the renderer's current path rather than shapes of its own: the path is filled first and
 * then stroked, so the outline lies over the fill.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;

public final class DrawPathRecord extends PathRecordBase
{

    public DrawPathRecord()
    {
    }

    @Override
    public int getType()
    {
        return 63;
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        emfrenderer.fillPath();
        emfrenderer.strokePath();
    }
}
