package com.aspose.email.internal.decoders;

import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.system.io.Stream;

/**
 * Consumes the record's data without decoding it, leaving the record unchanged.
 */
public final class SeekDecoder extends Decoder
{

    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        // Skips the record's data, relative to the current position
        stream.seek(content[0].getDataSize(), 1);
        return true;
    }
}
