/*
 * Replaces content[0] with a PackedRecordA built from it, reading nothing from the stream and
 * always reporting success.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.records2.PackedRecordA;
import com.aspose.email.system.io.Stream;

public class PackedRecordADecoder extends Decoder
{

    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        content[0] = new PackedRecordA(content[0]);
        return true;
    }

}
