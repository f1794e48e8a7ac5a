/*
 * Keeps the named-property map of a message as raw streams held in a property collection, keyed by
 * stream tag. Lookups re-parse the entry stream on every call, reading each 8-byte entry together
 * with the GUID stream and the string stream. Additions go through add, which may first append a
 * new GUID, then appends the name text, the entry and a record in a hash bucket stream. Every
 * change replaces the whole stream byte array, so getContent and copy always see the current
 * bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.io.MemoryStream;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The named property mapping of a message: the streams of the __nameid_version1.0 storage
 * (MS-OXMSG 2.2.3) kept as properties by stream tag: the GUID stream (0x00020102), the entry
 * stream (0x00030102, 8 bytes per named property, the property id being 0x8000 + its position),
 * the string stream (0x00040102) and the hash bucket streams.
 */
class MapiNamedPropertyMappingStorage
{
    /** Holder of the nil property set; a nil set means the PS_PUBLIC_STRINGS set. */
    static final PropertySetRef EMPTY = new PropertySetRef(new UUID(0L, 0L));

    /**
     * These two sets have the fixed indices 1 and 2, are never written into the GUID stream, and
     * so don't take up GUID stream slots.
     */
    static final UUID PS_MAPI = UUID.fromString("00020328-0000-0000-c000-000000000046");
    static final UUID PS_PUBLIC_STRINGS = UUID.fromString("00020329-0000-0000-c000-000000000046");
    static final long GUID_STREAM = StreamNames.GUID_STREAM_TAG;
    static final long ENTRY_STREAM = StreamNames.ENTRY_STREAM_TAG;
    static final long STRING_STREAM = StreamNames.STRING_STREAM_TAG;
    /**
     * Position 0 of the entry stream stands for property id 0x8000, position 1 for 0x8001, and so
     * on.
     */
    private static final int FIRST_NAMED_ID = 0x8000;

    private final MapiPropertyCollection properties = new MapiPropertyCollection();

    MapiNamedPropertyMappingStorage()
    {
        // Starting with three empty streams lets stream() and the append steps in add begin from
        // zero length.
        setStream(GUID_STREAM, new byte[0]);
        setStream(ENTRY_STREAM, new byte[0]);
        setStream(STRING_STREAM, new byte[0]);
    }

    /** From the name-to-id map of a store: the property set GUIDs, the entry stream and the string stream. */
    MapiNamedPropertyMappingStorage(MapiPropertyCollection namedProperties, IGenericList<PropertyGuid> guids,
            byte[] entryData, byte[] stringData)
    {
        // Each set adds 16 bytes, in list order, so the n-th set (from 0) gets GUID index n + 3 in
        // guidAt and guidIndex.
        MemoryStream guidStream = new MemoryStream();
        if (guids != null)
        {
            for (PropertyGuid g : guids)
            {
                guidStream.write(g.toByteArray(), 0, 16);
            }
        }
        setStream(GUID_STREAM, guidStream.toArray());
        setStream(ENTRY_STREAM, entryData == null ? new byte[0] : entryData);
        setStream(STRING_STREAM, stringData == null ? new byte[0] : stringData);
    }

    private void setStream(long tag, byte[] data)
    {
        // This replaces the whole stream; the appends in add and guidIndex rely on that by passing
        // the old bytes plus the new record.
        properties.set_Item(tag, MapiProperty.createMapiPropertyFromBytes(tag, data));
    }

    private byte[] stream(long tag)
    {
        MapiProperty p = properties.get_Item(tag);
        // An empty array stands in for a missing stream or one with null data, so callers can
        // measure and concat without null checks.
        return p == null || p.getData() == null ? new byte[0] : p.getData();
    }

    /** The streams of the storage, by stream tag. */
    MapiPropertyCollection getProperties()
    {
        return properties;
    }

    String getName()
    {
        return StreamNames.NAME_ID_STORAGE;
    }

    /** The storage as streams by name. */
    PropertyStreamCollection getContent()
    {
        PropertyStreamCollection content = new PropertyStreamCollection();
        for (MapiProperty p : properties.getValues())
        {
            // Each property, the hash buckets included, becomes one stream named from its tag.
            content.addStream(StreamNames.getPropertyStreamName(p.getTag()), new MemoryStream(p.getData() == null ? new byte[0] : p.getData()));
        }
        return content;
    }

    MapiNamedPropertyMappingStorage copy()
    {
        MapiNamedPropertyMappingStorage c = new MapiNamedPropertyMappingStorage();
        for (MapiProperty p : properties.getValues())
        {
            // Cloning gives the copy its own buffers, so later changes to either storage don't
            // reach the other; streams absent here keep the empty defaults of the new storage.
            c.setStream(p.getTag(), p.getData() == null ? new byte[0] : p.getData().clone());
        }
        return c;
    }

    /** The named properties of the entry stream, in position order. */
    private ArrayList<MapiNamedProperty> entries()
    {
        byte[] data = stream(ENTRY_STREAM);
        byte[] strings = stream(STRING_STREAM);
        ArrayList<MapiNamedProperty> list = new ArrayList<MapiNamedProperty>();
        // Any trailing bytes short of a full 8-byte entry are ignored.
        for (int at = 0; at + 8 <= data.length; at += 8)
        {
            long nameOrOffset = BitConverter.toUInt32(data, at);
            int indexAndKind = BitConverter.toUInt16(data, at + 4) & 0xFFFF;
            int position = BitConverter.toUInt16(data, at + 6) & 0xFFFF;
            // The low bit of the 16-bit field gives the kind and the remaining bits give the GUID
            // index; e.g. 0x0006 is numeric kind with index 3, the first GUID of the stream.
            UUID set = guidAt(indexAndKind >> 1);
            // The stored position, not the loop index, gives the tag, e.g. position 2 gives
            // 0x80020000.
            long tag = (long) (FIRST_NAMED_ID + position) << 16;
            MapiNamedProperty np;
            if ((indexAndKind & 1) == 0)
            {
                np = new MapiNamedProperty(tag, nameOrOffset, set, new byte[0]);
            }
            else
            {
                int offset = (int) nameOrOffset;
                // A string entry whose offset leaves no room for the 4-byte length is skipped, so
                // it can't be found.
                if (offset + 4 > strings.length)
                {
                    continue;
                }
                // The stored length is clamped to the bytes left after the length field and to at
                // least 0, so a damaged length gives a shorter name instead of an out-of-range
                // copy.
                int length = Math.max(0, Math.min(BitConverter.toInt32(strings, offset), strings.length - offset - 4));
                byte[] name = new byte[length];
                System.arraycopy(strings, offset + 4, name, 0, length);
                np = new MapiNamedProperty(tag, StringEncoder.getUnicode().getString(name), set, new byte[0]);
            }
            // These fields keep the raw entry values: the id or string offset, the GUID index, and
            // the position.
            np.propertyId = nameOrOffset;
            np.propertyIndex = indexAndKind >> 1;
            np.propertyType = position;
            list.add(np);
        }
        return list;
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
        byte[] guids = stream(GUID_STREAM);
        // Index 3 maps to bytes 0-15 and index 4 to bytes 16-31; index 0, or any index beyond the
        // stream, gives the nil UUID.
        int at = (index - 3) * 16;
        if (at < 0 || at + 16 > guids.length)
        {
            return new UUID(0L, 0L);
        }
        byte[] b = new byte[16];
        System.arraycopy(guids, at, b, 0, 16);
        return PropertyGuid.toUUID(new PropertyGuid(b));
    }

    /** 1 PS_MAPI, 2 PS_PUBLIC_STRINGS (also for the nil set), else 3 + the position in the GUID stream (added when new). */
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
        // Comparison is byte-wise on the stored 16-byte form, so it must use the same PropertyGuid
        // conversion that guidAt reverses.
        byte[] wanted = PropertyGuid.fromUUID(set).toByteArray();
        byte[] guids = stream(GUID_STREAM);
        for (int at = 0; at + 16 <= guids.length; at += 16)
        {
            boolean same = true;
            for (int i = 0; i < 16 && same; i++)
            {
                same = guids[at + i] == wanted[i];
            }
            if (same)
            {
                return at / 16 + 3;
            }
        }
        // A new set is appended, so this lookup changes the GUID stream; e.g. with 32 bytes
        // already stored, the new set gets index 5.
        setStream(GUID_STREAM, concat(guids, wanted));
        return guids.length / 16 + 3;
    }

    private static byte[] concat(byte[] a, byte[] b)
    {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    /** The tag (id 0x8000 + the next position, with the given type) of the next named property. */
    long getNextAvailablePropertyId(int dataType)
    {
        // Nothing is reserved here, so two calls with no add in between return the same tag; e.g.
        // 3 entries and type 0x0003 give 0x80030003.
        int count = stream(ENTRY_STREAM).length / 8;
        return ((long) (FIRST_NAMED_ID + count) << 16) | (dataType & 0xFFFF);
    }

    MapiNamedProperty findByNumericId(long lid)
    {
        for (MapiNamedProperty np : entries())
        {
            // Only entries of kind 0 are matched, on the low 32 bits of lid; the first match in
            // entry order wins.
            if (np.getKind() == 0 && np.propertyId == (lid & 0xFFFFFFFFL))
            {
                return np;
            }
        }
        return null;
    }

    MapiNamedProperty findByName(String name)
    {
        for (MapiNamedProperty np : entries())
        {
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
        // A tag below 0x8000 gives a negative position, which matches no entry, so the result is
        // null.
        int position = (int) ((property.getTag() >> 16) & 0xFFFF) - FIRST_NAMED_ID;
        for (MapiNamedProperty np : entries())
        {
            if (np.propertyType == position)
            {
                // The result takes the tag and data of the given property, with only the id or
                // name and the set taken from the entry.
                return np.getKind() == 0
                        ? new MapiNamedProperty(property.getTag(), np.propertyId, np.getGuid(), property.getData())
                        : new MapiNamedProperty(property.getTag(), np.getNameId(), np.getGuid(), property.getData());
            }
        }
        return null;
    }

    void addNamedProperty(MapiProperty property, String name, Object propertySet)
    {
        add(property.getTag(), name, 0, toUuid(propertySet));
    }

    void addNamedProperty(MapiProperty property, long lid, Object propertySet)
    {
        add(property.getTag(), null, lid, toUuid(propertySet));
    }

    void addNumericNamedProperty(MapiProperty property, long lid, com.aspose.email.internal.lang.PropertyGuid propertySet)
    {
        addNumericNamedProperty(property, lid, propertySet.getGuid());
    }

    void addNumericNamedProperty(MapiProperty property, long lid, UUID propertySet)
    {
        add(property.getTag(), null, lid, propertySet);
    }

    void addMapping(MapiProperty property, String name, PropertyGuid propertySet)
    {
        add(property.getTag(), name, 0, PropertyGuid.toUUID(propertySet));
    }

    void addMapping(MapiProperty property, long lid, PropertyGuid propertySet)
    {
        add(property.getTag(), null, lid, PropertyGuid.toUUID(propertySet));
    }

    /** Appends the entry (and the name, for a string name) and files it in its hash bucket stream. */
    private void add(long tag, String name, long lid, UUID set)
    {
        // The entry records the position taken from the tag, so tags from
        // getNextAvailablePropertyId keep positions in step with the entry count.
        int position = (int) ((tag >> 16) & 0xFFFF) - FIRST_NAMED_ID;
        // This runs before the entry is built because it may append a new set and so set the
        // index.
        int guidIndex = guidIndex(set);
        MapiNamedProperty np;
        if (name != null)
        {
            byte[] strings = stream(STRING_STREAM);
            byte[] text = StringEncoder.getUnicode().getBytes(name);
            // The text is padded with zeros to a multiple of 4 while the length field keeps the
            // unpadded size; e.g. "Abc" gives 6 bytes, padded to 8, a 12-byte record.
            int padded = (text.length + 3) / 4 * 4;
            byte[] entry = new byte[4 + padded];
            System.arraycopy(BitConverter.getBytesInt32(text.length), 0, entry, 0, 4);
            System.arraycopy(text, 0, entry, 4, text.length);
            setStream(STRING_STREAM, concat(strings, entry));
            np = new MapiNamedProperty(tag, name, set, new byte[0]);
            // A string entry stores the offset of its record, which is the old string stream
            // length, not a name id.
            np.propertyId = strings.length;
        }
        else
        {
            np = new MapiNamedProperty(tag, lid, set, new byte[0]);
            np.propertyId = lid & 0xFFFFFFFFL;
        }
        np.propertyIndex = guidIndex;
        np.propertyType = position;
        setStream(ENTRY_STREAM, concat(stream(ENTRY_STREAM), np.toBytes()));
        // The bucket stream tag comes from computeHashKey, and the hashed record is appended to
        // whatever that stream held, which is empty the first time.
        long bucket = np.computeHashKey();
        setStream(bucket, concat(stream(bucket), np.toHashedBytes()));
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
        // Any other value is parsed from its string form, so null or a malformed string makes
        // UUID.fromString throw IllegalArgumentException.
        return UUID.fromString(String.valueOf(propertySet));
    }

    MapiNodeBase createMapiNode(int nodeType)
    {
        // Every node type gets a StreamNode.
        return new StreamNode();
    }

    /** Reads one entry of the mapping storage into the mapping. */
    abstract static class MapiNodeBase
    {
        abstract void load(MapiNamedPropertyMappingStorage storage, MessageSource element, PropertyStreamCollection streams);
    }

    /** Keeps a stream of the storage (__substg1.0_TTTTTTTT) under its tag. */
    private static final class StreamNode extends MapiNodeBase
    {
        void load(MapiNamedPropertyMappingStorage storage, MessageSource element, PropertyStreamCollection streams)
        {
            MemoryStream stream = streams.getStream(element.getName());
            String name = element.getName();
            // Entries whose stream is absent, or whose name doesn't start with the sub-storage
            // prefix (compared ignoring case), are skipped.
            if (stream == null || !name.regionMatches(true, 0, StreamNames.SUBSTORAGE_PREFIX, 0, StreamNames.SUBSTORAGE_PREFIX.length()))
            {
                return;
            }
            // The 8 characters after the prefix are read as a hex tag; a shorter name or non-hex
            // text throws.
            long tag = Long.parseLong(name.substring(StreamNames.SUBSTORAGE_PREFIX.length(), StreamNames.SUBSTORAGE_PREFIX.length() + 8), 16);
            storage.setStream(tag, stream.toArray());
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
