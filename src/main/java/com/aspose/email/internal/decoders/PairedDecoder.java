/*
 * Decodes a PairedRecord from two 32-bit integers and a ReadShort value, then a final value whose
 * reader depends on isFlagged. That value goes through ReadInt when isFlagged is true and through
 * ReadShort otherwise. The typed record then replaces content[0].
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.readers.ReadInt;
import com.aspose.email.internal.readers.ReadShort;
import com.aspose.email.internal.records2.PairedRecord;
import com.aspose.email.system.io.Stream;

public class PairedDecoder extends Decoder {

	@Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final PairedRecord record = new PairedRecord(content[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setFirst(reader.readInt32());
        record.setSecond(reader.readInt32());
        record.setThird((ReadShort.read(reader)).copy());
        if (record.isFlagged())
        {
            record.setValue((ReadInt.read(reader)).copy());
        }
        else
        {
            record.setValue((ReadShort.read(reader)).copy());
        }

        content[0] = record;
        return true;
    }

}
