/*
 * Reads a single binary property by copying the whole stream named by its tag into a new array and
 * rewinding that stream. A missing stream leaves the value null. The type is always reported as
 * 0x0102, whatever the tag's low word holds.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BinaryPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty parseProperty(PropertyStreamCollection streamCollection, ContentHolder contentEncoding, byte[] bufferPiece)
    {
        super.parseProperty(streamCollection, contentEncoding, bufferPiece);
        long rawType = readUInt32(bufferPiece);

        String streamName = ImapErrorMessages.formatLongValue(rawType);

        byte[] bytes = null;
        MemoryStream valueStream = streamCollection.getStream(streamName);

        if (valueStream != null)
        {
            bytes = new byte[(int)valueStream.getLength()];
            valueStream.read(bytes, 0, (int)valueStream.getLength());
            valueStream.setPosition(0);
        }

        return new MessageObjectProperty((int)(rawType >> 16), 0x0102, readPropertyType(bufferPiece), bytes);
    }
}
