/*
 * Converts content[0] into a ByteRecordD in place without reading anything from the stream, and
 * always reports success.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.records2.ByteRecordD;
import com.aspose.email.system.io.Stream;

public class ByteRecordDDecoder extends Decoder
{
    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        content[0] = new ByteRecordD(content[0]);
        return true;
    }

}
