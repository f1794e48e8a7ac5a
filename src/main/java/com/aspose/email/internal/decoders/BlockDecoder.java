/*
 * Decodes a FloatPairRecord from two floats followed by a bounds value, then writes it back into
 * content[0]. The bounds come from ReadInt when isLarge is true and from ReadShort otherwise. The
 * stream is consumed strictly in call order, so the two floats must be read before the bounds.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.readers.ReadInt;
import com.aspose.email.internal.readers.ReadShort;
import com.aspose.email.internal.records2.FloatPairRecord;
import com.aspose.email.system.io.Stream;

public class BlockDecoder extends Decoder {

	@Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final FloatPairRecord record = new FloatPairRecord(content[0]);
        BinaryReader reader = new BinaryReader(stream);
		record.setFirstFloat(reader.readFloat());
        record.setSecondFloat(reader.readFloat());
        if (record.isLarge())
        {
            record.setBounds(ReadInt.read(reader).copy());
        }
        else
        {
            record.setBounds((ReadShort.read(reader)).copy());
        }

        content[0] = record;
        return true;
    }

}
