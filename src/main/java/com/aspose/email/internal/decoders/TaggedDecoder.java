/*
 * Decodes a TaggedRecord from a count, a float scale and a size, followed by getCount items.
 * isTypeA selects ReadArrayA, otherwise isTypeB selects ReadArrayC, and ReadArrayB handles every
 * remaining case. The boxed items are stored in the record that replaces content[0].
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.readers.ReadArrayA;
import com.aspose.email.internal.readers.ReadArrayB;
import com.aspose.email.internal.readers.ReadArrayC;
import com.aspose.email.internal.records2.TaggedRecord;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

public class TaggedDecoder extends Decoder
{
    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final TaggedRecord rec = new TaggedRecord(content[0]);
        BinaryReader reader = new BinaryReader(stream);
        rec.setCount(reader.readInt32());
        rec.setScale(reader.readFloat());
        rec.setSize(reader.readInt32());
        // Only the count sets the item array length; the size field read above is stored but not
        // used for reading.
        if (rec.isTypeA())
        {
            rec.setItems(Array.boxing(ReadArrayA.read(checkCount(rec.getCount(), content[0].getDataSize()), reader)));
        }
        else if (rec.isTypeB())
        {
            rec.setItems(Array.boxing(ReadArrayC.read(checkCount(rec.getCount(), content[0].getDataSize()), reader)));
        }
        else
        {
            rec.setItems(Array.boxing(ReadArrayB.read(checkCount(rec.getCount(), content[0].getDataSize()), reader)));
        }
        content[0] = rec;
        return true;
    }

    /**
     * Allows counts from 0 to dataSize inclusive. With dataSize 20, a count of 21 throws
     * IllegalArgumentException before any item is read.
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
