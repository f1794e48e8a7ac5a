package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.EmfRenderer;

/**
 * Holds 8-byte points decoded by LongPointsRecord under type code 5 and renders them by passing
 * the whole array unchanged to renderer.polyBezierTo.
 */
public final class PolygonToRecord extends LongPointsRecord {
    @Override
    public int getType() {
        return 5;
    }

    @Override
    protected void renderTo(EmfRenderer renderer, MetafileBase metafile, int pageIndex) throws RenderException {
        renderer.polyBezierTo(points);
    }
}
