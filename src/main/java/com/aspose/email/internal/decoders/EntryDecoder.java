/*
 * Decodes a GeometryRecord in three steps: start points and end points are each read by ReadShort,
 * then a 32-bit count follows. The count is stored as read, is not range-checked and is not used
 * here to read further data.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.readers.ReadShort;
import com.aspose.email.internal.records2.GeometryRecord;
import com.aspose.email.system.io.Stream;

public class EntryDecoder extends Decoder
{

    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final GeometryRecord record = new GeometryRecord(content[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setStartPoints(ReadShort.read(reader).copy());
        record.setEndPoints(ReadShort.read(reader).copy());
        record.setCount(reader.readInt32());
        content[0] = record;
        return true;
    }

}
