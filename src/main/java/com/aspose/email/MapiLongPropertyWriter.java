/*
 * Writes one MAPI property with a fixed id: apply looks up the stream named after the message
 * source, takes its buffer and stores it in the container under the source's name, built with the
 * code 6L.
 */
package com.aspose.email;

class MapiLongPropertyWriter extends PropertyHandlerBase {
    private final long propertyId;


    public MapiLongPropertyWriter(long id) {
        propertyId = id;
    }

    @Override
    public long getPropertyId() {
        return propertyId;
    }

    @Override
    public void apply(MapiPropertyContainer container, MessageSource source, PropertyStreamCollection streams) {
        // The stream key and the property name are both source.getName(), so the stream must be
        // present under exactly that name.
        byte[] data = streams.getStream(source.getName()).getBuffer();

        MapiProperty p = new MapiProperty(source.getName(), getPropertyId(), 6L, null);
        p.setData(data);

        container.setProperty(p);
    }
}
