/*
 * Wraps content[0] as an ArrayRecordB and reads one items value with no count prefix. ReadInt
 * reads it when isItemsSet is true and ReadShort reads it otherwise. The typed record then
 * replaces content[0].
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.readers.ReadInt;
import com.aspose.email.internal.readers.ReadShort;
import com.aspose.email.internal.records2.ArrayRecordB;
import com.aspose.email.system.io.Stream;

public class SimpleListDecoder extends Decoder
{

    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        ArrayRecordB tmp = new ArrayRecordB(content[0]);
        BinaryReader reader = new BinaryReader(stream);
        if (tmp.isItemsSet())
        {
            tmp.setItems((ReadInt.read(reader)).copy());
        }
        else
        {
            tmp.setItems((ReadShort.read(reader)).copy());
        }
        content[0] = tmp;
        return true;
    }

}
