/*
 * Reads a single Unicode string property from the stream named by its tag, decoding all its bytes
 * with the Unicode encoder and leaving any trailing NULs in place. A missing stream gives a null
 * value. The stream is rewound after reading, and the type is always reported as 0x001f.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.MemoryStream;

class UnicodeStringPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty parseProperty(PropertyStreamCollection streamCollection, ContentHolder contentEncoding, byte[] bufferPiece)
    {
        super.parseProperty(streamCollection, contentEncoding, bufferPiece);
        long rawType = readUInt32(bufferPiece);

        String streamName = ImapErrorMessages.formatLongValue(rawType);
        String value = null;

        MemoryStream valueStream = (MemoryStream)streamCollection.getStream(streamName);
        if (valueStream != null)
        {
            byte[] buffer = new byte[(int)valueStream.getLength()];
            valueStream.read(buffer, 0, (int)valueStream.getLength());
            value = StringEncoder.getUnicode().getString(buffer);
            valueStream.setPosition(0);
        }
        return new MessageObjectProperty((int)(rawType >> 16), 0x001f, readPropertyType(bufferPiece), value);
    }
}
