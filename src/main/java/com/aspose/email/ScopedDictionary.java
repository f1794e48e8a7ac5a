package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class ScopedDictionary
{

	public ScopedDictionary()
	{
		this((ScopedDictionary) null);
	}

	public ScopedDictionary(ScopedDictionary parent)
	{
		this.parent = parent;
		entries = new Dictionary<String, Object>(EncodingFactory.getDefaultComparer());
	}

	/** Removes all entries of this scope.
	*/
	public final void clear()
	{
		entries.clear();
	}

	/** Determines whether this scope or one of its parents contains the specified key.
	*/
	public final boolean containsKey(String key)
	{
		return entries.containsKey(key) ? true : parent != null? parent.containsKey(key) : false;
	}

	/** Gets the value, looking it up in the parent scopes when missing here.
	*/
	public final Object getValue(String key)
	{
		if (!entries.containsKey(key))
		{
			return parent != null ? parent.getValue(key) : null;
		}
		return entries.get_Item(key);
	}

	/** Sets the value.
	*/
	public final void setValue(String key, Object value)
	{
		entries.set_Item(key, value);
	}

	private final ScopedDictionary parent;
	private final Dictionary<String, Object> entries;

}
