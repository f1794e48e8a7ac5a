/*
 * Wraps content[0] as a ColorRecord, reads its color with ReadBlock from the current stream
 * position and replaces content[0] with it. This method reads no other field itself.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.readers.ReadBlock;
import com.aspose.email.internal.records2.ColorRecord;
import com.aspose.email.system.io.Stream;

public class ColorRecordDecoder extends Decoder
{
    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final ColorRecord tmp = new ColorRecord(content[0]);
        tmp.setColor(ReadBlock.read(new BinaryReader(stream)));
        content[0] = tmp;
        return true;
    }
}
