/*
 * Keeps its own copy of the record's raw payload and adds that byte array to the object table on
 * playback.
 */
package com.aspose.email.internal.objectrecords;

import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.Record;

import java.io.IOException;

public final class RawBytesRecord extends Record {
    byte[] bytes;

    @Override
    public final int getSize() {
        return 247;
    }

    /**
     * Copies exactly length bytes starting at offset, and a length of 0 gives an empty array. A
     * range that runs past the end of data throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final void read(byte[] data, int offset, int length) throws MetafileException, IOException {
        this.bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            this.bytes[i] = data[offset + i];
        }
    }

    /**
     * The same array instance is added on every playback.
     */
    @Override
    public final void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.addObject(this.bytes);
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
