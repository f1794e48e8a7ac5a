/*
 * Names one slot in a CompactTrace's chains array by index. It reads that slot's name and raises
 * or lowers the slot's reference count, and it hands a copy of itself back to the pool through
 * releaseChain when the count reaches zero. Copies share the pool and index, and equality and
 * hashing use that same pair, so two handles are equal exactly when they name the same index of
 * the same or an equal pool.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class AttrHandle extends Struct
{
	CompactTrace pool;
	int index;

	public AttrHandle()
	{
	}

	AttrHandle(CompactTrace pool, int index)
	{
		this.pool = pool;
		this.index = index;
	}

	final LengthValue getValue()
	{
		return new LengthValue((byte)3, index);
	}

	final int getIndex()
	{
		return index;
	}
	final String getName()
	{
		return pool.chains[index].name;
	}

	final void addRef()
	{
		// A count already at Integer.MAX_VALUE is left unchanged by both addRef and release, so
		// such a slot is never freed and the counter cannot overflow.
		if (pool.chains[index].count != Integer.MAX_VALUE)
		{
			pool.chains[index].count++;
		}
	}

	final void release()
	{
		if (pool.chains[index].count != Integer.MAX_VALUE)
		{
			// When the last reference goes, for example when the count drops from 1 to 0, the slot
			// returns to the pool; a copy is passed so the pool still sees the index that this
			// handle clears just below.
			if (--pool.chains[index].count == 0)
			{
				pool.releaseChain(copy());
			}
		}
		// The handle is invalidated whether or not the slot was freed, so it must not be used
		// again after release.
		index = -1;
	}

	public void copyInto(AttrHandle obj)
	{
		obj.pool = pool;
		obj.index = index;
	}
	public AttrHandle copy()
	{
		AttrHandle instance = new AttrHandle();
		copyInto(instance);
		return instance;
	}
	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean sameSlot(AttrHandle link)
	{
		return ObjectHelper.referenceOrEquals(link.pool, pool) && (link.index == index);
	}

	// Value-based GetHashCode mechanism (depends on content identity)
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int hashCode = 1;
		hashCode = prime * hashCode + ((pool == null) ? 0 : pool.hashCode());
		hashCode = prime * hashCode + index;
		return hashCode;
	}

	// Value-based Equals mechanism (depends on content identity)
	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof AttrHandle))
		{
			return false;
		}

		AttrHandle link = (AttrHandle)obj;
		return sameSlot(link);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}
	@Override
	public void CloneTo(Object obj)
	{
		copyInto((AttrHandle)obj);
	}
}
