/*
 * Base for records that hold one signed 16-bit value, read at the record offset. Each subclass
 * decides what the value does on playback.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.records.Record;

import java.io.IOException;

abstract class ShortBase extends Record {
    short value;

    @Override
    public void read(byte[] data, int offset, int length) throws MetafileException, IOException {
        this.value = BinaryCodec.readShort(data, offset);
    }
}
