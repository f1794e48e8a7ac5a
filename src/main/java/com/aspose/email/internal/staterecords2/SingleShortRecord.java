/*
 * Holds one signed 16-bit index and, on playback, restores the RasterOp state by that index, then
 * runs the inherited playback.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.Record;

import java.io.IOException;

public final class SingleShortRecord extends Record {
    short savedIndex;

    /**
     * Only the two bytes at offset are read; the length argument is not used.
     */
    @Override
    public final void read(byte[] data, int offset, int length) throws MetafileException, IOException {
        this.savedIndex = BinaryCodec.readShort(data, offset);
    }

    @Override
    public final int getSize() {
        return 295;
    }

    /**
     * The index is passed to restoreState exactly as stored. The states it can reach are the ones
     * saved by earlier records such as ResetRecord.
     */
    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.restoreState(this.savedIndex);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
