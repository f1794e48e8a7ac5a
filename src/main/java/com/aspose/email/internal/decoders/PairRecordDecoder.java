/*
 * Decodes a PairIntRecord from two consecutive 32-bit integers, first then second, and stores the
 * typed record into content[0]. No other bytes are read.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.records2.PairIntRecord;
import com.aspose.email.system.io.Stream;

public class PairRecordDecoder extends Decoder
{

    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final PairIntRecord record = new PairIntRecord(content[0]);
        final BinaryReader reader = new BinaryReader(stream);
        record.setFirstInt(reader.readInt32());
        record.setSecondInt(reader.readInt32());
        content[0] = record;
        return true;
    }

}
