/*
 * Turns the renderer's current arc direction into an arc shape through buildArc, passing 2 as its
 * second argument. It then fills that shape and draws its outline with the same shape, but the
 * outline is drawn only when the renderer reports a stroke.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.EmfRenderer;
import java.awt.geom.Arc2D;

public final class ArcRecord extends ArcBaseRecord {
    @Override
    public int getType() {
        return 47;
    }

    @Override
    protected void renderTo(EmfRenderer renderer, MetafileBase metafile, int pageIndex) throws RenderException {
        Arc2D.Float arcShape = buildArc(renderer.getState().getArcDirection(), 2);
        renderer.fillShape(arcShape);
        // Filling always happens; the outline step is skipped when hasStroke is false, so the arc
        // is then filled without an edge.
        if (renderer.hasStroke()) {
            renderer.drawShape(arcShape);
        }
    }
}
