package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;

import java.util.Map;
import java.util.TreeMap;

/**
 * The MAPI properties of an object, keyed by property tag and kept in ascending tag order
 * (the order in which property tables and MSG property streams list them).
 */
public class MapiPropertyCollection
{
    /**
     * Keys compare as unsigned 32-bit tags, which gives the ascending tag order that getKeys,
     * getValues and the property stream writer rely on.
     */
    private final TreeMap<Long, MapiProperty> items = new TreeMap<Long, MapiProperty>(new java.util.Comparator<Long>()
    {
        public int compare(Long a, Long b)
        {
            return Long.compareUnsigned(a.longValue(), b.longValue());
        }
    });

    public MapiPropertyCollection()
    {
    }

    /** Adds a property; an existing property with the same tag is an error, as in a dictionary. */
    public void add(long tag, MapiProperty property)
    {
        // A duplicate tag throws here, while set_Item replaces the existing property without
        // complaint.
        if (items.containsKey(tag))
        {
            throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        items.put(tag, property);
    }

    public MapiProperty get_Item(long tag)
    {
        // callers test the result for null: an absent tag gives null
        return items.get(tag);
    }

    /** Looks the property up; value[0] receives it (null when absent). */
    public boolean tryGetValue(long tag, MapiProperty[] value)
    {
        // value must have at least one element; a tag stored with a null property reads as absent.
        value[0] = items.get(tag);
        return value[0] != null;
    }

    public void set_Item(long tag, MapiProperty property)
    {
        items.put(tag, property);
    }

    public boolean containsKey(long tag)
    {
        return items.containsKey(tag);
    }

    public boolean remove(long tag)
    {
        return items.remove(tag) != null;
    }

    public void clear()
    {
        items.clear();
    }

    public int size()
    {
        return items.size();
    }

    public IGenericCollection<Long> getKeys()
    {
        // Builds a new list, so later changes to the collection do not show in the returned keys.
        List<Long> keys = new List<Long>();
        for (Long k : items.keySet())
        {
            keys.addItem(k);
        }
        return keys;
    }

    public IGenericCollection<MapiProperty> getValues()
    {
        List<MapiProperty> values = new List<MapiProperty>();
        for (MapiProperty p : items.values())
        {
            values.addItem(p);
        }
        return values;
    }

    public int count()
    {
        return items.size();
    }

    /** Size of the properties as stored: a 16-byte record each plus the variable-size values. */
    public int getTotalSize()
    {
        int size = 0;
        for (MapiProperty p : items.values())
        {
            // Every property costs a 16-byte record, data or not; for example, a fixed-size
            // property plus a variable-size one holding 10 bytes gives 16 + 16 + 10 = 42.
            size += 16;
            if (p.getData() != null && MapiProperty.isVariableSize(p.getTag() & 0xFFFF))
            {
                size += p.getData().length;
            }
        }
        return size;
    }

    /** The named properties (ids from 0x8000 up) of this collection, as the mapping describes them. */
    MapiPropertyCollection getNamedProperties(MapiNamedPropertyMappingStorage mapping)
    {
        MapiPropertyCollection named = new MapiPropertyCollection();
        if (mapping == null)
        {
            return named;
        }
        for (MapiProperty p : items.values())
        {
            // The id is the high word of the tag; properties the mapping cannot resolve are left
            // out of the result.
            if (((p.getTag() >> 16) & 0xFFFF) >= 0x8000)
            {
                MapiNamedProperty np = mapping.toNamedProperty(p);
                if (np != null)
                {
                    named.set_Item(p.getTag(), np);
                }
            }
        }
        return named;
    }

    /** Copies every property into the target collection (replacing same tags). */
    public void copyTo(MapiPropertyCollection target)
    {
        for (Map.Entry<Long, MapiProperty> e : items.entrySet())
        {
            target.set_Item(e.getKey().longValue(), e.getValue());
        }
    }

    /** The raw bytes of the HTML body (PR_HTML), null when there is none. */
    byte[] getData()
    {
        MapiProperty p = items.get(0x10130102L);
        return p == null ? null : p.getData();
    }

    /** The raw bytes of the Unicode subject (PR_SUBJECT_W), null when there is none. */
    byte[] getSubjectData()
    {
        MapiProperty p = items.get(0x0037001FL);
        return p == null ? null : p.getData();
    }
}
