/*
 * Replaces content[0] with a PackedRecordC built from it, reading nothing from the stream and
 * always returning true.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.records2.PackedRecordC;
import com.aspose.email.system.io.Stream;

public class PackedRecordCDecoder extends Decoder
{
    @Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        content[0] = new PackedRecordC(content[0]);
        return true;
    }
}
