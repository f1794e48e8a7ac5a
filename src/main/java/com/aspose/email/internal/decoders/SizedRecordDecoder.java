/*
 * Wraps content[0] as an IntFloatRecord and reads one float only when the record's data size is
 * positive. A zero-size record consumes nothing and its float data is never set.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.records2.IntFloatRecord;
import com.aspose.email.system.io.Stream;

public class SizedRecordDecoder extends Decoder
{

    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final IntFloatRecord tmp = new IntFloatRecord(content[0]);
        final BinaryReader reader = new BinaryReader(stream);
        if (tmp.getDataSize() > 0)
        {
            tmp.setFloatData(reader.readFloat());
        }
        content[0] = tmp;
        return true;
    }

}
