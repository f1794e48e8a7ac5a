package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.UUID;

/**
 * The named property mapping of a message (the __nameid_version1.0 storage of MS-OXMSG 2.2.3):
 * which property id from 0x8000 up stands for which (property set, name or number).
 */
class MapiNamedPropertyMappingStorage
{
    /** Holder of the nil property set; a nil set means the PS_PUBLIC_STRINGS set. */
    static final PropertySetRef EMPTY = new PropertySetRef(new UUID(0L, 0L));

    static final UUID PS_MAPI = UUID.fromString("00020328-0000-0000-c000-000000000046");
    static final UUID PS_PUBLIC_STRINGS = UUID.fromString("00020329-0000-0000-c000-000000000046");
    private static final int FIRST_NAMED_ID = 0x8000;

    private final MapiPropertyCollection properties;
    private final IGenericList<PropertyGuid> guids;
    private byte[] entryData;
    private byte[] stringData;
    private byte[] guidData;

    MapiNamedPropertyMappingStorage()
    {
        this(new MapiPropertyCollection(), new List<PropertyGuid>(), null, null);
    }

    MapiNamedPropertyMappingStorage(MapiPropertyCollection namedProperties, IGenericList<PropertyGuid> guids,
            byte[] entryData, byte[] stringData)
    {
        this.properties = namedProperties == null ? new MapiPropertyCollection() : namedProperties;
        this.guids = guids == null ? new List<PropertyGuid>() : guids;
        this.entryData = entryData;
        this.stringData = stringData;
    }

    /** The mapped named properties by tag. */
    MapiPropertyCollection getProperties()
    {
        resolve();
        return properties;
    }

    String getName()
    {
        return StreamNames.NAME_ID_STORAGE;
    }

    /** A free tag (id from 0x8000 up) for a named property of the given type. */
    long getNextAvailablePropertyId(int dataType)
    {
        resolve();
        int id = FIRST_NAMED_ID;
        for (Long tag : properties.getKeys())
        {
            id = Math.max(id, (int) ((tag.longValue() >> 16) & 0xFFFF) + 1);
        }
        return ((long) id << 16) | (dataType & 0xFFFF);
    }

    MapiNamedProperty findByNumericId(long lid)
    {
        resolve();
        for (MapiProperty p : properties.getValues())
        {
            MapiNamedProperty np = (MapiNamedProperty) p;
            if (np.getKind() == 0 && np.propertyId == lid)
            {
                return np;
            }
        }
        return null;
    }

    MapiNamedProperty findByName(String name)
    {
        resolve();
        for (MapiProperty p : properties.getValues())
        {
            MapiNamedProperty np = (MapiNamedProperty) p;
            if (np.getKind() == 1 && np.getNameId() != null && np.getNameId().equals(name))
            {
                return np;
            }
        }
        return null;
    }

    /** The named property that the property's tag stands for, with the property's value; null if unmapped. */
    MapiNamedProperty toNamedProperty(MapiProperty property)
    {
        resolve();
        long id = (property.getTag() >> 16) & 0xFFFF;
        for (MapiProperty p : properties.getValues())
        {
            MapiNamedProperty np = (MapiNamedProperty) p;
            if (((np.getTag() >> 16) & 0xFFFF) == id)
            {
                return np.getKind() == 0
                        ? new MapiNamedProperty(property.getTag(), np.propertyId, np.getGuid(), property.getData())
                        : new MapiNamedProperty(property.getTag(), np.getNameId(), np.getGuid(), property.getData());
            }
        }
        return null;
    }

    void addNamedProperty(MapiProperty property, String name, Object propertySet)
    {
        put(new MapiNamedProperty(property.getTag(), name, toUuid(propertySet), property.getData()));
    }

    void addNamedProperty(MapiProperty property, long lid, Object propertySet)
    {
        addNumericNamedProperty(property, lid, toUuid(propertySet));
    }

    void addNumericNamedProperty(MapiProperty property, long lid, UUID propertySet)
    {
        MapiNamedProperty np = new MapiNamedProperty(property.getTag(), lid, propertySet, property.getData());
        np.propertyId = lid & 0xFFFFFFFFL;
        put(np);
    }

    void addMapping(MapiProperty property, String name, PropertyGuid propertySet)
    {
        addNamedProperty(property, name, propertySet);
    }

    void addMapping(MapiProperty property, long lid, PropertyGuid propertySet)
    {
        addNumericNamedProperty(property, lid, PropertyGuid.toUUID(propertySet));
    }

    private void put(MapiNamedProperty np)
    {
        resolve();
        np.propertyType = (int) (((np.getTag() >> 16) & 0xFFFF) - FIRST_NAMED_ID);
        np.propertyIndex = guidIndex(np.getGuid());
        properties.set_Item(np.getTag(), np);
    }

    private static UUID toUuid(Object propertySet)
    {
        if (propertySet instanceof UUID)
        {
            return (UUID) propertySet;
        }
        if (propertySet instanceof PropertyGuid)
        {
            return PropertyGuid.toUUID((PropertyGuid) propertySet);
        }
        if (propertySet instanceof PropertySetRef)
        {
            return ((PropertySetRef) propertySet).getGuid();
        }
        return UUID.fromString(String.valueOf(propertySet));
    }

    /** 1 PS_MAPI, 2 PS_PUBLIC_STRINGS (also for the nil set), 3.. the index in the GUID stream + 3. */
    private int guidIndex(UUID set)
    {
        if (PS_MAPI.equals(set))
        {
            return 1;
        }
        if (PS_PUBLIC_STRINGS.equals(set) || EMPTY.getGuid().equals(set))
        {
            return 2;
        }
        PropertyGuid g = PropertyGuid.fromUUID(set);
        for (int i = 0; i < guids.size(); i++)
        {
            if (PropertyGuid.isEqual(guids.get_Item(i), g))
            {
                return i + 3;
            }
        }
        guids.addItem(g);
        return guids.size() + 2;
    }

    private UUID guidAt(int index)
    {
        if (index == 1)
        {
            return PS_MAPI;
        }
        if (index == 2)
        {
            return PS_PUBLIC_STRINGS;
        }
        if (guidData != null && (index - 3) * 16 + 16 <= guidData.length)
        {
            byte[] b = new byte[16];
            System.arraycopy(guidData, (index - 3) * 16, b, 0, 16);
            PropertyGuid g = new PropertyGuid(b);
            if (index - 3 >= guids.size())
            {
                guids.addItem(g);
            }
            return PropertyGuid.toUUID(g);
        }
        return PropertyGuid.toUUID(guids.get_Item(index - 3));
    }

    /** Builds the mapping from the entry, string and GUID streams read from a file. */
    private void resolve()
    {
        if (entryData == null)
        {
            return;
        }
        byte[] entries = entryData;
        entryData = null;
        for (int offset = 0; offset + 8 <= entries.length; offset += 8)
        {
            long nameOrOffset = BitConverter.toUInt32(entries, offset);
            int indexAndKind = BitConverter.toUInt16(entries, offset + 4) & 0xFFFF;
            int propertyIndex = BitConverter.toUInt16(entries, offset + 6) & 0xFFFF;
            UUID set = guidAt(indexAndKind >> 1);
            long tag = (long) (FIRST_NAMED_ID + propertyIndex) << 16;
            MapiNamedProperty np;
            if ((indexAndKind & 1) == 0)
            {
                np = new MapiNamedProperty(tag, nameOrOffset, set, new byte[0]);
                np.propertyId = nameOrOffset;
            }
            else
            {
                int at = (int) nameOrOffset;
                if (stringData == null || at + 4 > stringData.length)
                {
                    continue;
                }
                int length = BitConverter.toInt32(stringData, at);
                byte[] nameBytes = new byte[Math.max(0, Math.min(length, stringData.length - at - 4))];
                System.arraycopy(stringData, at + 4, nameBytes, 0, nameBytes.length);
                String name = StringEncoder.getUnicode().getString(nameBytes);
                np = new MapiNamedProperty(tag, name, set, new byte[0]);
                np.propertyId = nameOrOffset;
            }
            np.propertyIndex = indexAndKind >> 1;
            np.propertyType = propertyIndex;
            properties.set_Item(tag, np);
        }
    }

    /** The mapping as the three streams of the storage plus the hash bucket streams. */
    PropertyStreamCollection getContent()
    {
        resolve();
        MemoryStream guidStream = new MemoryStream();
        MemoryStream entryStream = new MemoryStream();
        MemoryStream stringStream = new MemoryStream();
        PropertyStreamCollection content = new PropertyStreamCollection();
        for (int i = 0; i < guids.size(); i++)
        {
            byte[] g = guids.get_Item(i).toByteArray();
            guidStream.write(g, 0, 16);
        }
        for (MapiProperty p : properties.getValues())
        {
            MapiNamedProperty np = (MapiNamedProperty) p;
            if (np.getKind() == 1)
            {
                np.propertyId = stringStream.getPosition();
                byte[] name = StringEncoder.getUnicode().getBytes(np.getNameId());
                stringStream.write(BitConverter.getBytesInt32(name.length), 0, 4);
                stringStream.write(name, 0, name.length);
                while (stringStream.getPosition() % 4 != 0)
                {
                    stringStream.writeByte((byte) 0);
                }
            }
            byte[] entry = np.toBytes();
            entryStream.write(entry, 0, entry.length);
            String bucketName = StreamNames.getPropertyStreamName(np.computeHashKey());
            MemoryStream bucket = content.getStream(bucketName);
            if (bucket == null)
            {
                bucket = new MemoryStream();
                content.addStream(bucketName, bucket);
            }
            byte[] hashed = np.toHashedBytes();
            bucket.write(hashed, 0, hashed.length);
        }
        content.addStream(StreamNames.getPropertyStreamName(StreamNames.GUID_STREAM_TAG), guidStream);
        content.addStream(StreamNames.getPropertyStreamName(StreamNames.ENTRY_STREAM_TAG), entryStream);
        content.addStream(StreamNames.getPropertyStreamName(StreamNames.STRING_STREAM_TAG), stringStream);
        return content;
    }

    MapiNodeBase createMapiNode(int nodeType)
    {
        return new StreamNode();
    }

    /** Reads one entry of the mapping storage into the mapping. */
    abstract static class MapiNodeBase
    {
        abstract void load(MapiNamedPropertyMappingStorage storage, MessageSource element, PropertyStreamCollection streams);
    }

    /** Keeps the GUID, entry and string streams; the mapping is built from them when first used. */
    private static final class StreamNode extends MapiNodeBase
    {
        void load(MapiNamedPropertyMappingStorage storage, MessageSource element, PropertyStreamCollection streams)
        {
            MemoryStream stream = streams.getStream(element.getName());
            if (stream == null)
            {
                return;
            }
            byte[] data = stream.toArray();
            String name = element.getName();
            if (name.equalsIgnoreCase(StreamNames.getPropertyStreamName(StreamNames.GUID_STREAM_TAG)))
            {
                storage.guidData = data;
            }
            else if (name.equalsIgnoreCase(StreamNames.getPropertyStreamName(StreamNames.ENTRY_STREAM_TAG)))
            {
                storage.entryData = data;
            }
            else if (name.equalsIgnoreCase(StreamNames.getPropertyStreamName(StreamNames.STRING_STREAM_TAG)))
            {
                storage.stringData = data;
            }
        }
    }

    /** A property set id as callers pass it around. */
    static final class PropertySetRef
    {
        private final UUID guid;

        PropertySetRef(UUID guid)
        {
            this.guid = guid;
        }

        UUID getGuid()
        {
            return guid;
        }
    }
}
