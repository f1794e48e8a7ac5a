/*
 * Reads properties whose value sits inline in the 16-byte record. readValue decodes it from byte 8
 * onward, using the tag's low word as the type code, so no stream is consulted.
 */
package com.aspose.email;

class FixedPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty parseProperty(PropertyStreamCollection streamCollection, ContentHolder contentEncoding, byte[] bufferPiece)
    {
        super.parseProperty(streamCollection, contentEncoding, bufferPiece);
        long rawType = readUInt32(bufferPiece);
        int type = (int)(rawType & (long)0xffff);
        Object value = readValue(bufferPiece, 8, type, contentEncoding);
        return new MessageObjectProperty((int)(rawType >> 16), type, readPropertyType(bufferPiece), value);
    }
}
