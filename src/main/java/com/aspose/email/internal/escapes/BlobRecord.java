/*
 * Parses an escape record payload made of a signed 16-bit function code, an unsigned 16-bit byte
 * count and then that many raw bytes. The getters return the parsed fields.
 */
package com.aspose.email.internal.escapes;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;
import com.aspose.email.internal.metafile.records.Record;

import java.io.IOException;

public final class BlobRecord extends Record {
    short escapeFunction;
    byte[] data;

    /**
     * The payload is copied from 4 bytes past offset, so with a count of 3 it takes bytes offset+4
     * to offset+6. The count is unsigned, from 0 to 65535, and a count of 0 gives an empty array.
     * The length argument plays no part in how much is copied.
     */
    @Override
    public final void read(byte[] bytes, int offset, int length) throws MetafileException, IOException {
        int position = offset;
        this.escapeFunction = BinaryCodec.readShort(bytes, position);
        position += 2;
        int byteCount = BinaryCodec.readUnsignedShort(bytes, position);
        position += 2;
        this.data = new byte[byteCount];
        for (int index = 0; index < this.data.length; index++) {
            this.data[index] = bytes[position++];
        }
    }

    @Override
    public final int getSize() {
        return 1574;
    }

    public final short getEscapeFunction() {
        return this.escapeFunction;
    }

    /**
     * Returns the field's own array and not a copy, so changes made by the caller show up in the
     * record.
     */
    public final byte[] getData() {
        return this.data;
    }
}
