/*
 * Wraps content[0] as a CountRecord holding one 32-bit count read from the stream and stores it
 * back in content[0]. The count is not range-checked.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.records2.CountRecord;
import com.aspose.email.system.io.Stream;

public class ItemDecoder extends Decoder
{
    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final CountRecord tmp = new CountRecord(content[0]);
        tmp.setCount(new BinaryReader(stream).readInt32());
        content[0] = tmp;
        return true;
    }
}
