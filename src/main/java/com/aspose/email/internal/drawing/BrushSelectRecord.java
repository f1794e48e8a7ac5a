/*
 * Decodes bounds, a brush index and a region block, then fills the region with the selected brush.
 * Rendering brackets the work in saveState and restoreState(-1), selecting the object at
 * brushIndex between them, so the selection is tied to this one record.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.region.BlockReader;
import com.aspose.email.internal.rendering.EmfRenderer;
import java.awt.Rectangle;
import java.io.IOException;

public final class BrushSelectRecord extends Record {
    Rectangle bounds;
    int brushIndex;
    BlockReader brush;

    @Override
    public void read(byte[] data, int pos, int reclen) throws RenderException, IOException {
        bounds = BinaryCodec.readRectInt(data, pos);
        pos += 16;
        // Skips a 4-byte field that sits between the bounds and the brush index and is not kept.
        pos += 4;
        brushIndex = BinaryCodec.readInt(data, pos);
        pos += 4;
        brush = new BlockReader();
        // BlockReader.read returns the number of bytes it consumed, which moves pos past the
        // region data.
        pos += brush.read(data, pos);
    }

    @Override
    public int getType() {
        return 71;
    }

    @Override
    protected void renderTo(EmfRenderer renderer, MetafileBase metafile, int pageIndex) throws RenderException {
        renderer.saveState();
        renderer.selectObject(brushIndex);
        renderer.fillShape(brush);
        renderer.restoreState(-1);
    }
}
