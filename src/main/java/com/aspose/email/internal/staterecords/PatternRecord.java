/*
 * Reads a record holding an index and an optional data block, and on playback hands both to the
 * renderer's setPattern. The block is parsed only when bytes remain before the record end.
 * Otherwise the data stays null, so setPattern can receive a null block.
 */
package com.aspose.email.internal.staterecords;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.blocks.BlockReader;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.rendering.EmfRenderer;

import java.io.IOException;

public final class PatternRecord extends Record {
    int index;
    com.aspose.email.internal.blocks.BlockReader data;

    @Override
    public void read(byte[] buffer, int offset, int end)
            throws com.aspose.email.internal.errors2.RenderException,
            IOException {
        // The first 4 bytes at offset are skipped before the index is read.
        offset += 4;
        this.index = BinaryCodec.readInt(buffer, offset);
        offset += 4;
        // Data is present only if the index does not end the record.
        if (offset < end) {
            this.data = new BlockReader();
            // read returns how many bytes the block used, which moves offset past it.
            offset += this.data.read(buffer, offset);
        } else {
            this.data = null;
        }
    }

    @Override
    public int getType() {
        return 0x4b;
    }

    @Override
    protected void renderTo(EmfRenderer renderer,
                            MetafileBase dc, int srLevel) throws RenderException {
        renderer.setPattern(this.data, this.index);
    }
}
