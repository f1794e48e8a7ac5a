package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.OriginRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

/**
 * Uses the origin point inherited from OriginRecord, which also does the reading, and renders by
 * passing its x and y to renderer.lineTo.
 */
public final class WindowOffsetRecord extends OriginRecord {
    @Override
    public int getType() {
        return 54;
    }

    @Override
    protected void renderTo(EmfRenderer renderer, MetafileBase metafile, int pageIndex) throws RenderException {
        renderer.lineTo(origin.x, origin.y);
    }
}
