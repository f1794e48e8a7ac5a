/*
 * Renders the renderer's current path by stroking it only; no fill call is made here, unlike the
 * path record of type 63.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;

public final class StrokeAndFillPathRecord extends PathRecordBase
{

    public StrokeAndFillPathRecord()
    {
    }

    @Override
    public int getType()
    {
        return 64;
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        emfrenderer.strokePath();
    }
}
