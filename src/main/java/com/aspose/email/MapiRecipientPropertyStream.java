package com.aspose.email;

/** Property stream of a recipient storage: 8 reserved bytes before the records. */
class MapiRecipientPropertyStream extends MapiPropertyStream
{
    MapiRecipientPropertyStream(MapiPropertyCollection properties)
    {
        super(properties);
    }

    protected byte[] getHeader()
    {
        // Eight zero bytes, in a new array on each call.
        return new byte[8];
    }
}
