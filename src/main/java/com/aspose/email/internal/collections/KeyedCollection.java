package com.aspose.email.internal.collections;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

/**
 * Keyed list whose items carry their own key. Lookup starts as a linear scan and switches to a
 * dictionary once the item count passes the threshold.
 */
public abstract class KeyedCollection<TKey, TItem> extends Collection<TItem>
{
	/**
	 * Null until the threshold is passed; every method checks it and falls back to scanning the
	 * list.
	 */
	private Dictionary<TKey, TItem> dictionary;
	private IGenericEqualityComparer<TKey> comparer;
	/**
	 * 0 builds the dictionary at once; -1 never builds it.
	 */
	private int threshold;

	/// <summary>
	/// Initializes a new instance of the <see cref="KeyedCollection{TKey, TItem}"/> class.
	/// </summary>
	protected KeyedCollection()
	{
		// Default comparer and threshold 0, so the dictionary exists from the start.
		this(null, 0);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="KeyedCollection{TKey, TItem}"/> class.
	/// </summary>
	/// <param name="comparer">The comparer.</param>
	protected KeyedCollection(IGenericEqualityComparer<TKey> comparer)
	{
		this(comparer, 0);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="KeyedCollection{TKey, TItem}"/> class.
	/// </summary>
	/// <param name="comparer">The comparer.</param>
	/// <param name="dictionaryCreationThreshold">The dictionary creation threshold.</param>
	protected KeyedCollection(IGenericEqualityComparer<TKey> comparer, int dictionaryCreationThreshold)
	{
		// A null comparer means the default equality comparer is used.
		if (comparer != null)
		{
			this.comparer = comparer;
		}
		else
		{
			this.comparer = new com.aspose.email.internal.comparers.generic.DefaultEqualityComparer<TKey>();
		}

		this.threshold = dictionaryCreationThreshold;
		// Only threshold 0 creates the dictionary here; other values wait for insertItem.
		if (this.threshold == 0)
		{
			this.dictionary = new Dictionary<TKey, TItem>(this.comparer);
		}
	}

	/// <summary>
	/// Determines whether the collection contains an element with the specified key.
	/// </summary>
	/// <param name="key">The key.</param>
	/// <returns><c>true</c> if the collection contains; otherwise, <c>false</c>.</returns>
	public boolean containsKey(TKey key)
	{
		if (this.dictionary != null)
		{
			return this.dictionary.containsKey(key);
		}

		// Without the dictionary this is a linear scan, O(n).
		return this.indexOfKey(key) >= 0;
	}

	/// <summary>
	/// Gets index of last instance of the specified key.
	/// </summary>
	/// <param name="key">The key.</param>
	/// <returns>Key index.</returns>
	private int indexOfKey(TKey key)
	{
		// Scans from the end, so with duplicate keys the last match wins.
		for (int i = this.size() - 1; i >= 0; i--)
		{
			TItem item = super.get_Item(i);
			TKey testKey = this.getKeyForItem(item);
			if (this.comparer.equalsT(key, testKey))
			{
				return i;
			}
		}

		return -1;
	}

	/// <summary>
	/// Removes the element with the specified key from the collection.
	/// </summary>
	/// <param name="key">The key.</param>
	/// <returns><c>true</c> if the key existed; otherwise, <c>false</c>.</returns>
	public boolean removeByKey(TKey key)
	{
		// The dictionary gives the item, and removeItem then removes it from the list.
		if (this.dictionary != null)
		{
			TItem item = null;
			// The one-element array acts as an out parameter for tryGetValue.
			TItem[] itemRef = (TItem[]) new Object[] { item };
			boolean notFound = !this.dictionary.tryGetValue(key, itemRef);
			item = itemRef[0];
			return notFound ? false : super.removeItem(item);
		}

		// Without the dictionary, removal goes through removeAt, which keeps both stores in step.
		int index = this.indexOfKey(key);
		if (index == -1)
		{
			return false;
		}
		else
		{
			this.removeAt(index);
			return true;
		}
	}

	public IGenericEqualityComparer<TKey> getComparer()
	{
		return this.comparer;
	}

	/// <summary>
	/// Gets the element at the specified index, or by key when the keys are integers.
	/// </summary>
	/// <param name="index">The element index.</param>
	/// <returns>The element.</returns>
	@Override
	public TItem get_Item(int index)
	{
		// When the dictionary is present and its first key is an Integer, the index is treated as
		// a key, not a position.
		if ((this.dictionary != null) && (this.dictionary.getKeys().size() > 0))
		{
			IGenericEnumerator dictionaryEnum = this.dictionary.getKeys().iterator();
			// Only the first key is inspected to decide whether keys are integers.
			if (dictionaryEnum.hasNext() && dictionaryEnum.next() instanceof Integer)
			{
				return this.get_Item((TKey) Integer.valueOf(index));
			}
			else
			{
				return super.get_Item(index);
			}
		}
		else
		{
			return super.get_Item(index);
		}
	}

	/// <summary>
	/// Gets the element with the specified key.
	/// </summary>
	/// <param name="key">The key.</param>
	/// <returns>The element with the specified key.</returns>
	/// <exception cref="KeyNotFoundException">KeyNotFoundException</exception>
	public TItem get_Item(TKey key)
	{
		if (this.dictionary != null)
		{
			// Delegates to the dictionary for the missing-key case.
			return this.dictionary.get_Item(key);
		}

		int index = this.indexOfKey(key);
		if (index >= 0)
		{
			return super.get_Item(index);
		}
		else
		{
			// Without the dictionary, a missing key throws, matching the dictionary's behaviour.
			throw new KeyNotFoundException();
		}
	}

	/// <summary>
	/// Changes the key associated with the specified item.
	/// </summary>
	/// <param name="item">The item.</param>
	/// <param name="newKey">The new key.</param>
	/// <exception cref="ArgumentException">ArgumentException</exception>
	protected void changeItemKey(TItem item, TKey newKey)
	{
		// The item must already be in the collection.
		if (!this.containsItem(item))
		{
			throw new ArgumentException();
		}

		TKey oldKey = this.getKeyForItem(item);
		// An unchanged key is a no-op, so an item does not clash with its own key below.
		if (this.comparer.equalsT(oldKey, newKey))
		{
			return;
		}

		// The new key must not belong to another item.
		if (this.containsKey(newKey))
		{
			throw new ArgumentException();
		}

		// Without the dictionary there is nothing to update, because keys are read from the items
		// on demand.
		if (this.dictionary != null)
		{
			if (!this.dictionary.removeItemByKey(oldKey))
			{
				throw new ArgumentException();
			}

			this.dictionary.addItem(newKey, item);
		}
	}

	/// <summary>
	/// Removes all elements from the collection.
	/// </summary>
	@Override
	public void clear()
	{
		// The dictionary is cleared first so both stores end up empty together.
		if (this.dictionary != null)
		{
			this.dictionary.clear();
		}

		super.clear();
	}

	/// <summary>
	/// Extracts key from the collection item.
	/// </summary>
	/// <param name="item">The item.</param>
	/// <returns>Key.</returns>
	protected abstract TKey getKeyForItem(TItem item);

	/// <summary>
	/// Inserts an element into the collection at the specified index.
	/// </summary>
	/// <param name="index">The zero-based index at which item should be inserted.</param>
	/// <param name="item">The object to insert.</param>
	@Override
	public void insertItem(int index, TItem item)
	{
		TKey keyChecked = this.getKeyForItem(item);
		// Null keys are rejected before anything is changed.
		if (keyChecked == null)
		{
			throw new ArgumentNullException("GetKeyForItem(item)");
		}

		// Duplicate keys are rejected with either lookup strategy.
		if (this.dictionary != null)
		{
			if (this.dictionary.containsKey(keyChecked))
			{
				throw new ArgumentException(
					"An element with the same key already exists in the dictionary.");
			}
		}
		else
		{
			for (int i = 0; i < this.size(); i++)
			{
				if (this.comparer.equalsT(keyChecked, this.getKeyForItem(super.get_Item(i))))
				{
					throw new ArgumentException(
						"An element with the same key already exists in the dictionary.");
				}
			}
		}

		// The list is updated before the dictionary.
		super.insertItem(index, item);

		if (this.dictionary != null)
		{
			this.dictionary.addItem(keyChecked, item);
		}
		else if ((this.threshold != -1) && (this.size() > this.threshold))
		{
			this.dictionary = new Dictionary<TKey, TItem>(this.comparer);
			for (int i = 0; i < this.size(); i++)
			{
				TItem rawItem = super.get_Item(i);
				this.dictionary.addItem(this.getKeyForItem(rawItem), rawItem);
			}
		}
	}

	/// <summary>
	/// Removes the element from the collection at the specified index.
	/// </summary>
	/// <param name="index">The zero-based index of the item to remove.</param>
	@Override
	public void removeAt(int index)
	{
		if (this.dictionary != null)
		{
			// The key is read before the list removal, while the item is still at this index.
			TKey key = this.getKeyForItem(super.get_Item(index));
			this.dictionary.removeItemByKey(key);
		}

		super.removeAt(index);
	}

	/// <summary>
	/// Replaces the element at the specified index.
	/// </summary>
	/// <param name="index">The zero-based index of the element to replace.</param>
	/// <param name="newItem">The new value for the element at the specified index.</param>
	@Override
	public void setItem(int index, TItem newItem)
	{
		// The old key is removed before the new one is added, so reusing the same key does not
		// collide.
		if (this.dictionary != null)
		{
			TItem replacedItem = super.get_Item(index);
			TKey replacedKey = this.getKeyForItem(replacedItem);
			this.dictionary.removeItemByKey(replacedKey);

			TKey keyInChangedItem = this.getKeyForItem(newItem);
			this.dictionary.addItem(keyInChangedItem, newItem);
		}

		super.setItem(index, newItem);
	}

	/// <summary>
	/// Returns the internal dictionary.
	/// </summary>
	protected IGenericDictionary<TKey, TItem> getDictionary()
	{
		return this.dictionary;
	}
}
