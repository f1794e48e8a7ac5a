package com.aspose.email.internal.drawing;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.FramedRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

/**
 * Reading and the contents of the inherited data field come from FramedRecord; rendering hands
 * that data object straight to renderer.fillShape under type code 72's neighbour code 74.
 */
public final class SelectObjectRecord extends FramedRecord {
    @Override
    public int getType() {
        return 74;
    }

    @Override
    protected void renderTo(EmfRenderer renderer, MetafileBase metafile, int pageIndex) throws RenderException {
        renderer.fillShape(data);
    }
}
