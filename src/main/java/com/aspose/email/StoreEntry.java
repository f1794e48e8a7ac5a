package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

/** 
 Enumerates all properties of a message entry.

 Implements IGenericEnumerable&lt;MapiPropertyRecord&gt;
 Implements IGenericEnumerator

*/
class StoreEntry implements IGenericEnumerable<MapiPropertyRecord>, IGenericEnumerator
{
	/** 
	 Initializes a new instance of the StoreEntry class.

	 @param source The supplied source.
	 @param sourceTable Binary block used as index table.
	*/
	public StoreEntry(byte[] source, MapiStoreWriter sourceTable)
	{
		m_table = sourceTable;
		m_source = source;
		m_itemCount = BitConverter.toUInt32(m_source, 0);
	}

	/** 
	 Contains the raw binary data.

	*/
	private final byte[] m_source;
	public byte[] getSource()
	{
		return m_source;
	}

	/** 
	 Contains the item count read from the start of the raw data.

	*/
	private final long m_itemCount;
	public long getItemCount()
	{
		return m_itemCount;
	}

	/** 
	 Gets the current element in the collection.

	 @return The current element in the collection.
	*/
	private MapiPropertyRecord m_value;
	public MapiPropertyRecord getValue()
	{
		return getCurrent();
	}

	public MapiPropertyRecord getCurrent()
	{
		return m_value;
	}

	/** 
	 Returns an enumerator that iterates through the collection.

	 @return A GenericEnumerator&lt;T&gt; that can be used to iterate through the collection.
	*/
	@Override
	public IGenericEnumerator<MapiPropertyRecord> iterator()
	{
		return this;
	}

	/** 
	 Sets the enumerator to its initial position, which is before the first element in the collection.

	*/
	private int m_position = 0;
	@Override
	public void reset()
	{
		m_position = 0;
	}

	/** 
	 Advances the enumerator to the next element of the collection.

	 @return true if the enumerator was successfully advanced to the next element; false if the enumerator has passed the end of the collection.
	*/
	@Override
	public boolean hasNext()
	{
		if (m_position < m_table.getHeader().getEntries().length)
		{
			TableIndexEntry current = m_table.getHeader().getEntries()[m_position];
			byte[] value;
			try
			{
				value = m_table.readPropertyValue(current, m_source);
			}
			catch (RuntimeException tst)
			{
				value = null;
			}
			m_value = new MapiPropertyRecord(current.getIndex() & 0xffffffffL, value, true);
			m_position++;
			return true;
		}
		return false;
	}

	/** 
	 Gets the record with specified Mapi Identifier.

	 @param mapiIdentifier Mapi Identifier
	 @return Record
	*/
	public MapiPropertyRecord getItem(long mapiIdentifier)
	{
		byte[] property = m_table.readBlock(getItemCount(), mapiIdentifier);
		return property != null ? new MapiPropertyRecord(mapiIdentifier, property, true) : null;
	}

	/** 
	 Releases all resources used by the IEnumeratorImpl.

	*/
	@Override
	public void dispose()
	{
	}

	/** 
	 Table that associates MAPI properties and their data.

	*/
	private final MapiStoreWriter m_table;

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next()
	{
		return getCurrent();
	}
}
