/*
 * Decodes a FloatArrayRecord from a float scale, then an int index that also serves as the value
 * count, then the values themselves. The values are read by ReadArrayA when isIndexed holds,
 * ReadArrayC when isScaled holds and ReadArrayB otherwise, tested in that order.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.readers.ReadArrayA;
import com.aspose.email.internal.readers.ReadArrayB;
import com.aspose.email.internal.readers.ReadArrayC;
import com.aspose.email.internal.records2.FloatArrayRecord;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

public class IndexedListDecoder extends Decoder
{

    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        FloatArrayRecord tmp = new FloatArrayRecord(content[0]);
        BinaryReader reader = new BinaryReader(stream);
        tmp.setScale(reader.readFloat());
        tmp.setIndex(reader.readInt32());
        if (tmp.isIndexed())
        {
            tmp.setValues(Array.boxing(ReadArrayA.read(checkCount(tmp.getIndex(), content[0].getDataSize()), reader)));
        }
        else if (tmp.isScaled())
        {
            tmp.setValues(Array.boxing(ReadArrayC.read(checkCount(tmp.getIndex(), content[0].getDataSize()), reader)));
        }
        else
        {
            tmp.setValues(Array.boxing(ReadArrayB.read(checkCount(tmp.getIndex(), content[0].getDataSize()), reader)));
        }
        content[0] = tmp;
        return true;
    }

    /**
     * Rejects negative counts and counts above the record's data size before any value is read.
     * With dataSize 8, an index of 8 reads eight values and 9 throws IllegalArgumentException.
     */
    private static int checkCount(int count, int dataSize)
    {
        if (count < 0 || count > dataSize)
        {
            throw new IllegalArgumentException("Invalid element count");
        }
        return count;
    }

}
