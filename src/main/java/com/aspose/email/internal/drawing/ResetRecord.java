package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.EmfRenderer;

/**
 * A bounds-only record: reading is inherited from BoundedRecord, and rendering ignores those
 * bounds and asks the renderer to fill its current path.
 */
public final class ResetRecord extends BoundedRecord {
    @Override
    public int getType() {
        return 62;
    }

    @Override
    protected void renderTo(EmfRenderer renderer, MetafileBase metafile, int pageIndex) throws RenderException {
        renderer.fillCurrentPath();
    }
}
