/*
 * Decodes an array record with an int count. It wraps content[0] as an ArrayIntRecord, reads a
 * 32-bit element count, then reads that many items with one of three array readers and stores the
 * boxed result. The typed record replaces content[0] in the same array slot, which is how the
 * caller receives it.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.readers.ReadArrayA;
import com.aspose.email.internal.readers.ReadArrayB;
import com.aspose.email.internal.readers.ReadArrayC;
import com.aspose.email.internal.records2.ArrayIntRecord;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

public class ArrayDecoder extends Decoder {

	@Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        ArrayIntRecord tmp = new ArrayIntRecord(content[0]);
        BinaryReader reader = new BinaryReader(stream);
        tmp.setCount(reader.readInt32());
        // isItemsFlagged is tested before isItemsSet. ReadArrayB reads the items only when both
        // tests are false.
        if (tmp.isItemsFlagged())
        {
            tmp.setItems(Array.boxing(ReadArrayA.read(checkCount(tmp.getCount(), content[0].getDataSize()), reader)));
        }
        else if (tmp.isItemsSet())
        {
            tmp.setItems(Array.boxing(ReadArrayC.read(checkCount(tmp.getCount(), content[0].getDataSize()), reader)));
        }
        else
        {
            tmp.setItems(Array.boxing(ReadArrayB.read(checkCount(tmp.getCount(), content[0].getDataSize()), reader)));
        }

        content[0] = tmp;
        return true;
    }

    /**
     * Returns count unchanged when 0 <= count <= dataSize and throws otherwise. For dataSize 16, a
     * count of 16 passes, while 17 or -1 throws before any item is read.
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
