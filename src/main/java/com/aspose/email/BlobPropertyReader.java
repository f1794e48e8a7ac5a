/*
 * Reads a GUID property from the stream named by its tag, building the GUID from all of that
 * stream's bytes and then rewinding it. When the stream is missing, the value stays a clone of
 * PropertyGuid.EMPTY, so a property with type 0x0048 is returned either way.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.system.io.MemoryStream;

class BlobPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty parseProperty(PropertyStreamCollection streamCollection, ContentHolder contentEncoding, byte[] bufferPiece)
    {
        super.parseProperty(streamCollection, contentEncoding, bufferPiece);
        PropertyGuid value = PropertyGuid.EMPTY.Clone();

        long rawType = readUInt32(bufferPiece);
        MemoryStream valueStream = streamCollection.getStream(ImapErrorMessages.formatLongValue(rawType));

        if (valueStream != null)
        {
            byte[] buffer = new byte[(int)valueStream.getLength()];
            valueStream.read(buffer, 0, Bits.castToInt((long)valueStream.getLength(), 11));

            value = new PropertyGuid(buffer);
            valueStream.setPosition(0);
        }
        return new MessageObjectProperty((int)(rawType >> 16), 0x0048, readPropertyType(bufferPiece), value.Clone());
    }
}
