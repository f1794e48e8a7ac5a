/*
 * Wraps content[0] as an IdRecord whose id is read from the stream by ReadValue through a new
 * BinaryReader, then puts the typed record back into content[0].
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.readers.ReadValue;
import com.aspose.email.internal.records2.IdRecord;
import com.aspose.email.system.io.Stream;

public class ChunkDecoder extends Decoder {
	@Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final IdRecord tmp = new IdRecord(content[0]);
        tmp.setId(ReadValue.read(new BinaryReader(stream)));
        content[0] = tmp;
        return true;
    }
}
