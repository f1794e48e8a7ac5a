/*
 * Replaces content[0] with a ShortRecord built from it and reads no bytes, so the stream position
 * after decoding is the same as before.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.records2.ShortRecord;
import com.aspose.email.system.io.Stream;

public class MarkerSkipDecoder extends Decoder
{
    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final ShortRecord rec = new ShortRecord(content[0]);
        BinaryReader reader = new BinaryReader(stream);
        content[0] = rec;
        return true;
    }

}
