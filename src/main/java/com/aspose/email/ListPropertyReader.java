/*
 * Handles multi-valued fixed-size properties by passing straight to readMultiValue; the type
 * parameter T is not used.
 */
package com.aspose.email;

class ListPropertyReader<T> extends PropertyReader
{
    @Override
    protected MessageObjectProperty parseProperty(PropertyStreamCollection streamCollection, ContentHolder contentEncoding, byte[] bufferPiece)
    {
        return readMultiValue(streamCollection, contentEncoding, bufferPiece);
    }
}
