package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;

import java.util.TreeMap;

/**
 * The MAPI properties of an object, keyed by property tag and kept in ascending tag order
 * (the order in which property tables and MSG property streams list them).
 */
public class MapiPropertyCollection
{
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
        if (items.containsKey(tag))
        {
            throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        items.put(tag, property);
    }

    public MapiProperty get_Item(long tag)
    {
        MapiProperty p = items.get(tag);
        if (p == null)
        {
            throw new com.aspose.email.system.exceptions.KeyNotFoundException();
        }
        return p;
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
}
