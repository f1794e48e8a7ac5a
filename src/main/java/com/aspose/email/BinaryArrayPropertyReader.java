/*
 * Reads a multi-valued binary property whose values sit in separate streams. After the base
 * checks, the low word of the tag picks the element type. The stream named by the whole tag gives
 * the element count, and element i comes from the stream named by the tag and i. The decoded byte
 * arrays are collected into a list on the new property.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.diagnostics.Trace;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class BinaryArrayPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty parseProperty(PropertyStreamCollection streamCollection, ContentHolder contentEncoding, byte[] bufferPiece)
    {
        super.parseProperty(streamCollection, contentEncoding, bufferPiece);
        long rawType = readUInt32(bufferPiece);

        int type = PropertyTypeUtils.getLowWord(rawType);
        MemoryStream valueStream = streamCollection.getStream(ImapErrorMessages.formatLongValue(rawType));

        long count = 0;
        if (valueStream != null)
        {
            // The count is the stream length divided by the element size, so a 24-byte stream with
            // size 8 gives 3 elements. With no stream, the count stays 0 and the list is empty.
            count = valueStream.getLength() / PropertyTypeUtils.getPropertySize(type);
        }
        else
        {
            Trace.write(StringDecoder.decode(new byte[]{}));
        }
        List<Object> values = new List<Object>();

        for (int i = 0; i < count; i++)
        {
            MemoryStream element = streamCollection.getStream(ImapErrorMessages.formatLongAndInt(rawType, i));
            if (element != null)
            {
                byte[] buffer = new byte[(int)element.getLength()];
                element.read(buffer, 0, Bits.castToInt((long)element.getLength(), 11));

                byte[] value = (byte[])readValue(buffer, 0, PropertyTypeUtils.getPropertyId(type), contentEncoding);
                values.addItem(value);
                element.setPosition(0);
            }
        }
        return new MessageObjectProperty((int)(rawType >> 16), type, readPropertyType(bufferPiece), values);
    }
}
