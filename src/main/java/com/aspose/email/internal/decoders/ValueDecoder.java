/*
 * Wraps content[0] as a ValueRecord holding one 32-bit integer read from the stream, puts the
 * typed record back into content[0] and always reports success.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.records2.ValueRecord;
import com.aspose.email.system.io.Stream;

public class ValueDecoder extends Decoder
{

    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        ValueRecord tmp = new ValueRecord(content[0]);
        BinaryReader reader = new BinaryReader(stream);
        tmp.setValue(reader.readInt32());
        content[0] = tmp;
        return true;
    }

}
