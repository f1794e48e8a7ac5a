/*
 * Decodes a ColorListRecord from two float factors and a rectangle. The rectangle is read through
 * ReadInt when isLarge is true and through ReadShort otherwise.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.imaging.FloatRectangle;
import com.aspose.email.internal.readers.ReadInt;
import com.aspose.email.internal.readers.ReadShort;
import com.aspose.email.internal.records2.ColorListRecord;
import com.aspose.email.system.io.Stream;

public class GroupDecoder extends Decoder
{
    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final ColorListRecord record = new ColorListRecord(content[0]);
        BinaryReader reader = new BinaryReader(stream);
		record.setWidthFactor(reader.readFloat());
        record.setHeightFactor(reader.readFloat());

        // copyTo fills this FloatRectangle from either reader's result, so both branches end with
        // the same type before it is stored as the color list.
        FloatRectangle cellArea = new FloatRectangle();
        if (record.isLarge())
        {
            ReadInt.read(reader).copyTo(cellArea);
        }
        else
        {
            ReadShort.read(reader).copyTo(cellArea);
        }

        record.setColorList(cellArea.copy());
        content[0] = record;
        return true;
    }

}
