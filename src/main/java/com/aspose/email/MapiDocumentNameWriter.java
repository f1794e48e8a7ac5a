/*
 * Once entries are loaded, builds an object property with this handler's id and fills it from the
 * streams in options and from a reader picked by ReaderSelector, then stores it on the container.
 * For each stream, a nested stream collection under the writer's name is serialized whole as one
 * entry; otherwise the writer writes the stream. If the property ends up with a document name,
 * that name is also stored as binary, either in Unicode or in the container's encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.MemoryStream;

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
        // Null or empty options add nothing to the container.
        if (options == null || options.size() <= 0)
        {
            return;
        }

        MapiObjectProperty property = new MapiObjectProperty(propertyId);

        for (MessageSource stream : options)
        {
            PropertyStreamWriter writer = property.getStreamWriter(stream.getName());
            // tryWrite runs first, and the stream's own writer runs only when no nested collection
            // is found under its name.
            if (!tryWrite(writer, property.getStorage(), stream, collection))
            {
                writer.write(property.getStorage(), stream, collection);
            }
        }

        OleContentReader reader = ReaderSelector.getInstance().selectReader(container, message, options, collection);
        // With no reader selected, the property gets no object data or format but is still set on
        // the container.
        if (reader != null)
        {
            property.setObjectData(reader.readContent(message, options, collection));
            property.setFormat(reader.getFormat());
        }

        container.setProperty(property);

        // Read after setProperty, so the name comes from the property as filled by the streams and
        // the reader above.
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

    /** A sub-storage of the object is kept whole: written as a compound file under its name. */
    private static boolean tryWrite(PropertyStreamWriter writer, MapiPropertyCollection storage, MessageSource entry, PropertyStreamCollection streams)
    {
        // A value of any other type, or no value, gives null, and the caller falls back to the
        // writer.
        PropertyStreamCollection nested = Bits.asType(streams.getValue(writer.getName()), PropertyStreamCollection.class);
        if (nested == null)
        {
            return false;
        }
        MemoryStream data = new MemoryStream();
        new OleMessageSerializer(nested).save(data);
        // The index equals the current size, so successive entries are numbered 0, 1, 2 and so on.
        long index = storage.size();
        storage.add(index, new MapiProperty(entry.getName(), index, 6L, data.toArray()));
        return true;
    }

    @Override
    public long getPropertyId()
    {
        return propertyId;
    }
}
