/*
 * Decodes a MultiValueRecord from a float ratio and three 32-bit integers, followed by a list
 * whose length is the third integer. The list is read by ReadArrayC when isRatioSet is true and by
 * ReadArrayB otherwise.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.readers.ReadArrayB;
import com.aspose.email.internal.readers.ReadArrayC;
import com.aspose.email.internal.records2.MultiValueRecord;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

public class TableDecoder extends Decoder
{
    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        MultiValueRecord tmp = new MultiValueRecord(content[0]);
        BinaryReader reader = new BinaryReader(stream);
		tmp.setRatio(reader.readFloat());
        tmp.setFirst(reader.readInt32());
        tmp.setSecond(reader.readInt32());
        tmp.setThird(reader.readInt32());
        if (tmp.isRatioSet())
        {
            tmp.setList(Array.boxing(ReadArrayC.read(checkCount(tmp.getThird(), content[0].getDataSize()), reader)));
        }
        else
        {
            tmp.setList(Array.boxing(ReadArrayB.read(checkCount(tmp.getThird(), content[0].getDataSize()), reader)));
        }
        content[0] = tmp;
        return true;
    }

    /**
     * The third integer must lie in 0..dataSize of content[0]. With dataSize 12, a value of 12
     * reads a twelve-element list and 13 throws IllegalArgumentException.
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
