package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.text.StringEncoder;

class MapiDocumentNameWriter extends MapiPropertyHandler
{
    private final long propertyId;

    public MapiDocumentNameWriter(long propertyId)
    {
        super();
        this.propertyId = propertyId;
    }

    @Override
    protected void onEntriesLoaded(MapiPropertyContainer container, MessageSource message, SaveOptions2 options, PropertyStreamCollection collection)
    {
        if (options == null || options.size() <= 0)
        {
            return;
        }

        MapiObjectProperty property = new MapiObjectProperty(propertyId);

        for (MessageSource stream : options)
        {
            PropertyStreamWriter writer = property.getStreamWriter(stream.getName());
            if (!tryWrite(writer, property.getStorage(), stream, collection))
            {
                writer.write(property.getStorage(), stream, collection);
            }
        }

        ObjectDataProvider writer = ReaderSelector.getInstance().selectReader(container, message, options, collection);
        if (writer != null)
        {
            OleMessageWriter olemessage = Bits.tryCast(writer, OleMessageWriter.class);
            if (olemessage != null)
            {
                olemessage.setSettings(settings);
            }
            property.setObjectData(writer.createData(message, options, collection));
            property.setClassName(writer.getClassName());
            property.setDataFormat(writer.getDataFormat());
        }

        container.setProperty(property);

        if (!StringHelper.isNullOrEmpty(property.getDocumentName()))
        {
            // the document name is stored either as Unicode or in the container's encoding
            if (container.isStoreUnicodeOk())
            {
                container.setBinaryProperty(923205663L, StringEncoder.getUnicode().getBytes(property.getDocumentName()));
            }
            else
            {
                container.setBinaryProperty(923205662L, container.getEncoding().getBytes(property.getDocumentName()));
            }

        }
    }

    @Override
    public long getPropertyId()
    {
        return propertyId;
    }
}
