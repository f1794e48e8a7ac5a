/*
 * Decodes a StyleRecord field by field in a fixed stream order. That order is four single bytes,
 * three readInt16 values, two more bytes, a ReadBlock value and, when isStyleSet is true, a
 * ReadExtra value. Each byte goes through Bits.castToInt32 with the same second argument.
 * Reordering any call would misalign every field read after it.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.readers.ReadBlock;
import com.aspose.email.internal.readers.ReadExtra;
import com.aspose.email.internal.records2.StyleRecord;
import com.aspose.email.system.io.Stream;

public class HeaderDecoder extends Decoder
{
    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final StyleRecord record = new StyleRecord(content[0]);
        com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(stream);
        record.setStyleA(com.aspose.email.internal.util.Bits.castToInt32(reader.readByte(), 6));
        record.setStyleB(com.aspose.email.internal.util.Bits.castToInt32(reader.readByte(), 6));
        record.setStyleC(com.aspose.email.internal.util.Bits.castToInt32(reader.readByte(), 6));
        record.setStyleD(com.aspose.email.internal.util.Bits.castToInt32(reader.readByte(), 6));
        record.setStyleE(reader.readInt16());
        record.setStyleF(reader.readInt16());
        record.setStyleG(reader.readInt16());
        record.setStyleH(com.aspose.email.internal.util.Bits.castToInt32(reader.readByte(), 6));
        record.setStyleI(com.aspose.email.internal.util.Bits.castToInt32(reader.readByte(), 6));
        record.setStyleK(ReadBlock.read(reader));
        // StyleJ is read last and only under this test, so a record without it ends right after
        // the ReadBlock value.
        if (record.isStyleSet())
            record.setStyleJ(ReadExtra.read(reader));
        content[0] = record;

        return true;
    }

}
