/*
 * Decodes a ShortArrayRecord into an array of IntRectangle entries whose length is getShortValue.
 * Each entry's x, y, width and height are read in that order. They are either readInt16 values or,
 * when isEntriesSet is true, single bytes widened with Bits.castToInt16.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.records2.ShortArrayRecord;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

public class PaletteDecoder extends Decoder
{

    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final ShortArrayRecord record = new ShortArrayRecord(content[0]);
        com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(stream);
        // The array length comes straight from getShortValue and is not compared with the data
        // size. With a value of 0, the loops read nothing and an empty array is stored.
        com.aspose.email.internal.imaging.IntRectangle[] items = (com.aspose.email.internal.imaging.IntRectangle[]) 
        		(com.aspose.email.internal.imaging.IntRectangle[])Array.unboxing(Array.createInstance(
        		com.aspose.email.internal.util.Bits.toType(com.aspose.email.internal.imaging.IntRectangle.class), record.getShortValue()));

        // Per entry, the branch where isEntriesSet is false makes four readInt16 calls and the
        // other branch makes four readByte calls. For 3 entries, that is 12 readInt16 calls versus
        // 12 readByte calls.
        if (!record.isEntriesSet())
        {
            for (int i = 0; i < items.length; i++)
            {
                items[i].setX(reader.readInt16());
                items[i].setY(reader.readInt16());
                items[i].setWidth(reader.readInt16());
                items[i].setHeight(reader.readInt16());
            }
        }
        else
        {
            for (int i = 0; i < items.length; i++)
            {
                items[i].setX(com.aspose.email.internal.util.Bits.castToInt16(Byte.valueOf(reader.readByte()), 6));
                items[i].setY(com.aspose.email.internal.util.Bits.castToInt16(Byte.valueOf(reader.readByte()), 6));
                items[i].setWidth(com.aspose.email.internal.util.Bits.castToInt16(Byte.valueOf(reader.readByte()), 6));
                items[i].setHeight(com.aspose.email.internal.util.Bits.castToInt16(Byte.valueOf(reader.readByte()), 6));
            }
        }
        record.setEntries(items);

        content[0] = record;

        return true;
    }

}
