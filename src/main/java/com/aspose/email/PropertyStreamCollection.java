/*
 * Holds the named entries of a storage sorted by StreamNameComparer, each either a MemoryStream or
 * a nested collection, together with a class-id GUID.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.io.MemoryStream;

class PropertyStreamCollection extends SortedList<String, Object>
{
	public PropertyStreamCollection()
	{
		this(PropertyGuid.EMPTY.Clone());
	}

	public PropertyStreamCollection(PropertyGuid lookup)
	{
		super(StreamNameComparer.getInstance());
		// Copies into the field's own instance, which the field initializer has already created by
		// the time the constructor body runs.
		lookup.CloneTo(this.lookup);
	}

	public final void addStream(String key, MemoryStream stream)
	{
		super.addItem(key, stream);
	}

	public final void addNested(String key, PropertyStreamCollection value)
	{
		super.addItem(key, value);
	}

	public Object get(String key)
	{
		return getValue(key);
	}

	public Object getEntry(String key)
	{
		return getValue(key);
	}

	public Object getValue(String key)
	{
		// A missing key leaves the slot null, so absent entries return null.
		Object[] value = {null};
		tryGetValue(key, value);
		return value[0];
	}

	public final MemoryStream getStream(String key)
	{
		if (!containsKey(key))
		{
			return null;
		}
		return com.aspose.email.internal.util.Bits.asType(get_Item(key), MemoryStream.class);
	}

	public final PropertyStreamCollection getNested(String key)
	{
		PropertyStreamCollection nested;
		if (!containsKey(key))
		{
			return null;
		}
		{
			// Throws ClassCastException if the key holds a stream rather than a nested collection.
			nested = (PropertyStreamCollection)get_Item(key);
		}
		return nested;
	}

	private PropertyGuid lookup = new PropertyGuid();
	/** The class id of the storage. */
	public final PropertyGuid getClassId()
	{
		// getClassId and getLookup return the same object, so a change made through either shows
		// in both.
		return lookup;
	}

	public final PropertyGuid getLookup()
	{
		return lookup;
	}
}
