/*
 * Builds a PairFloatFlagRecord from content[0] and reads two floats into it in stream order, first
 * then second. It then stores the typed record back into content[0].
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.records2.PairFloatFlagRecord;
import com.aspose.email.system.io.Stream;

public class DimensionDecoder extends Decoder
{

    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final PairFloatFlagRecord record = new PairFloatFlagRecord(content[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setFirstFloat(reader.readFloat());
        record.setSecondFloat(reader.readFloat());
        content[0] = record;
        return true;
    }

}
