/*
 * Decodes a GridRecord with a header of rows, columns, a ReadShort bounds value and a cells count,
 * followed by an item array. The isItemsFlagged and isItemsSet tests pick the array reader, with
 * ReadArrayB as the fallback. The array length is getCount, validated against the data size of
 * content[0].
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.readers.ReadArrayA;
import com.aspose.email.internal.readers.ReadArrayB;
import com.aspose.email.internal.readers.ReadArrayC;
import com.aspose.email.internal.readers.ReadShort;
import com.aspose.email.internal.records2.GridRecord;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

public class ExtendedDecoder extends Decoder
{

    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        GridRecord tmp = new GridRecord(content[0]);
        BinaryReader reader = new BinaryReader(stream);
        tmp.setRows(reader.readInt32());
        tmp.setColumns(reader.readInt32());
        tmp.setBounds((ReadShort.read(reader)).copy());
        tmp.setCells(reader.readInt32());
        // isItemsFlagged takes priority over isItemsSet, so a record passing both tests is read
        // with ReadArrayA.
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
     * Applies to every array length in this decoder: a count below zero or above dataSize throws
     * IllegalArgumentException. With dataSize 24, a count of 25 stops decoding before the item
     * reader runs.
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
