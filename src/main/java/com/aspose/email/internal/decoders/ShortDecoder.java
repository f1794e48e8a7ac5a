/*
 * Decodes an ArrayItemRecord from a 32-bit count followed by that many elements. The elements are
 * read with ReadInt.readArray when isWide is true and ReadShort.readArray otherwise, then boxed
 * and stored in the record that replaces content[0].
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.readers.ReadInt;
import com.aspose.email.internal.readers.ReadShort;
import com.aspose.email.internal.records2.ArrayItemRecord;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

public class ShortDecoder extends Decoder {

	@Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final ArrayItemRecord record = new ArrayItemRecord(content[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setCount(reader.readInt32());
        if (record.isWide())
        {
            record.setItems(Array.boxing(ReadInt.readArray(checkCount(record.getCount(), content[0].getDataSize()), reader)));
        }
        else
        {
            record.setItems(Array.boxing(ReadShort.readArray(checkCount(record.getCount(), content[0].getDataSize()), reader)));
        }

        content[0] = record;
        return true;
    }

    /**
     * Bounds the count to the range 0..dataSize inclusive. A count of -1 or dataSize + 1 throws
     * IllegalArgumentException before any element is read.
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
