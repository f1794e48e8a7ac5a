/*
 * Decodes a LinkRecord from three 32-bit fields, a ReadShort bounds value, a string and a trailing
 * byte block. The byte block takes whatever the record's data size leaves after the earlier
 * fields.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.binary.BinaryArrayReader;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.readers.ReadShort;
import com.aspose.email.internal.records2.LinkRecord;
import com.aspose.email.system.io.Stream;

public class SizedBlockDecoder extends Decoder {

	@Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final LinkRecord tmp = new LinkRecord(content[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The position is captured before any field is read so that the bytes consumed by this
        // method can be measured afterwards.
        long pos = stream.getPosition();

        tmp.setFirst(reader.readInt32());
        tmp.setSecond(reader.readInt32());
        tmp.setThird(reader.readInt32());
        tmp.setBounds(ReadShort.read(reader).copy());

        tmp.setName(BinaryArrayReader.readString(checkCount(tmp.getStringLength(), tmp.getDataSize()), reader));
        // Remaining bytes of the record after the fields read above
        int x = tmp.getDataSize() - (int)(stream.getPosition() - pos);
        // With dataSize 100 and 70 bytes consumed so far, 30 bytes are read. If the earlier fields
        // ran past the data size, the negative remainder makes checkCount throw.
        tmp.setData(reader.readBytes(checkCount(x, tmp.getDataSize())));

        content[0] = tmp;
        return true;
    }

    private static int checkCount(int count, int dataSize)
    {
        if (count < 0 || count > dataSize)
        {
            throw new IllegalArgumentException("Invalid element count");
        }
        return count;
    }
}
