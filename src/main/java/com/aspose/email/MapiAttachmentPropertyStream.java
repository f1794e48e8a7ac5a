package com.aspose.email;

/** Property stream of an attachment storage: 8 reserved bytes before the records. */
class MapiAttachmentPropertyStream extends MapiPropertyStream
{
    MapiAttachmentPropertyStream(MapiPropertyCollection properties)
    {
        super(properties);
    }

    protected byte[] getHeader()
    {
        // A fresh zero-filled array of 8 bytes on every call.
        return new byte[8];
    }
}
