/*
 * Base for records that hold one color, parsed by BinaryCodec.readColor at the record offset. Each
 * subclass decides what the color does on playback.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.records.Record;

import java.awt.Color;
import java.io.IOException;

public abstract class ColorBase extends Record {
    Color color;

    protected ColorBase() {
    }

    /**
     * Lets subclasses be built from a known color without parsing.
     */
    public ColorBase(Color color) {
        this.color = color;
    }

    @Override
    public void read(byte[] data, int offset, int length) throws MetafileException, IOException {
        this.color = BinaryCodec.readColor(data, offset);
    }
}
