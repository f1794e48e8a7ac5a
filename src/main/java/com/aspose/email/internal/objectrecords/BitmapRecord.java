/*
 * Wraps a structure parsed by BlockReader and, on playback, adds it to the RasterOp object table
 * before the inherited playback runs.
 */
package com.aspose.email.internal.objectrecords;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.geometry.BlockReader;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.Record;

import java.io.IOException;

public final class BitmapRecord extends Record {
    BlockReader region;

    public BitmapRecord() {
    }

    public BitmapRecord(BlockReader blockReader) {
        this.region = blockReader;
    }

    /**
     * Replaces any region given to the constructor with a new BlockReader that reads from offset.
     * The length argument is not passed on.
     */
    @Override
    public final void read(byte[] data, int offset, int length) throws MetafileException, IOException {
        this.region = new BlockReader();
        offset += this.region.read(data, offset);
    }

    @Override
    public final int getSize() {
        return 1791;
    }

    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.addObject((Object) this.region);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
