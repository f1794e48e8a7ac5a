/*
 * Base for records that carry a pattern image. read parses two 16-bit fields and then an image.
 * play wraps that image in a PatternBrush and adds it to the object table.
 */
package com.aspose.email.internal.objectrecords;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.metafile.records.Record;
import com.aspose.email.internal.imaging.ImageHolder;
import com.aspose.email.internal.rendering.PatternBrush;

import java.io.IOException;

public abstract class FontRecordBase extends Record {
    short style;
    short usage;
    ImageHolder image;

    FontRecordBase() {
    }

    /**
     * The image starts 4 bytes past the starting offset and is given length minus the advanced
     * offset. With offset 0 and length 100 it starts at byte 4 and is told 96 bytes.
     */
    @Override
    public void read(byte[] data, int offset, int length) throws MetafileException, IOException {
        this.style = BinaryCodec.readShort(data, offset);
        offset += 2;
        this.usage = BinaryCodec.readShort(data, offset);
        offset += 2;
        this.image = new ImageHolder();
        this.image.read(data, offset, length - offset, false);
    }

    @Override
    public void play(RasterOp rasterOp, MetafileBase metafileBase, int recordIndex) throws MetafileException {
        rasterOp.addObject(new PatternBrush(this.image.getImage()));
        super.play(rasterOp, metafileBase, recordIndex);
    }
}
