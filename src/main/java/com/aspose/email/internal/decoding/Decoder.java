package com.aspose.email.internal.decoding;

import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.system.io.Stream;

/**
 * Reads the data of one record kind from the stream. content[0] holds the record header on entry
 * and is replaced by the typed record; the result tells whether the record was read.
 */
public abstract class Decoder {
    /**
     * content must have at least one element. After a true result, content[0] holds the typed
     * record.
     */
    public abstract boolean decode(BinaryRecord[] content, Stream stream);
}
