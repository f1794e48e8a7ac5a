/*
 * Wraps content[0] as a RawBytesRecord whose raw bytes are the next getDataSize bytes of the
 * stream, so the whole payload is consumed. A data size of 0 requests zero bytes.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.records2.RawBytesRecord;
import com.aspose.email.system.io.Stream;

public class OffsetDecoder extends Decoder
{
    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final RawBytesRecord tmp = new RawBytesRecord(content[0]);
        tmp.setRawBytes(new BinaryReader(stream).readBytes(tmp.getDataSize()));
        content[0] = tmp;
        return true;
    }

}
