/*
 * Renders the rectangle inherited from BoundsRecord as an ellipse inscribed in it.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.ax.BoundsRecord;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;

import java.awt.geom.Ellipse2D;

public final class EllipseRecord extends BoundsRecord
{

    public EllipseRecord()
    {
    }

    @Override
    public int getType()
    {
        return 42;
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        // The int rectangle becomes a float ellipse touching all four sides; it is always filled,
        // and outlined only while the renderer is stroking.
        Ellipse2D.Float ellipse = new Ellipse2D.Float(bounds.x, bounds.y, bounds.width, bounds.height);
        emfrenderer.fillShape(ellipse);
        if(emfrenderer.isStroking())
            emfrenderer.drawShape(ellipse);
    }
}
