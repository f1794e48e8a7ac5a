package com.aspose.email;

import com.aspose.email.internal.collections.LinkedItemList;
import com.aspose.email.internal.collections.LinkedItemNode;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 A dictionary of limited capacity that evicts its least recently used entry.

 @param <K> The LRU objects' keys type.
 @param <V> The LRU objects's values type.
*/
class LruDictionary<K, V>
{
	/** 
	 The dictionary holding the entries.

	*/
	private Dictionary<K, V> map;

	/** 
	 This collection tracks how "old" each key in our dictionary is.

	*/
	private final LinkedItemList<K> order = new LinkedItemList<K>();

	/** 
	 The capacity of this dictionary.

	*/
	private int capacity;

	/** 
	 Initializes a new instance of the LruDictionary&lt;K, V&gt; class
	 with a capacity of 10.

	*/
	public LruDictionary()
	{
		this(10);
		map = new Dictionary<K, V>(capacity);
		capacity = 10;
	}

	/** 
	 Initializes a new instance of the LruDictionary&lt;K, V&gt; class.

	 @param capacity The max capacity of this object.
	*/
	public LruDictionary(int capacity)
	{
		map = new Dictionary<K, V>(capacity);
		this.capacity = capacity;
	}

	/** 
	 Add key/value pair to the dictionary or update the value of an
	 existing key, evicting the oldest entry if a new key finds the dictionary full.

	 @param key The object to use as the key of the element to add.
	 @param value The object to use as the value of the element to add.
	*/
	public final void put(K key, V value)
	{
		if (map.containsKey(key))
			order.removeItem(key);
		else
			evictIfFull();
		order.addLast(key);
		map.set_Item(key, value);
	}

	/** 
	 Evicts a single entry if the map is full.

	*/
	private void evictIfFull()
	{
		if (map.size() == this.capacity)
		{
			LinkedItemNode oldest = order.getFirst();
			map.removeItemByKey((K) oldest.getValue());
			order.removeFirst();
		}
	}

	/** 
	 Removes the value with the specified key from the dictionary.

	 @param key The key of the element to remove.
	*/
	public final void remove(K key)
	{
		if (map.removeItemByKey(key))
		{
			order.removeItem(key);
		}
	}

	/** 
	 Gets the value if exists, considering it recently used.

	 @param key The object to get the value of the element for.
	*/
	public final V get(K key)
	{
		Object result = null;
		V[] tempRef_value = (V[]) new Object[] { null };
		boolean tempVar = map.tryGetValue(key, tempRef_value);
		Object value = tempRef_value[0];
		if (tempVar)
		{
			order.removeItem(key);
			order.addLast(key);
		}
		return (V) value;
	}
}
