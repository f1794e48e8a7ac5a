/*
 * A name/id pair extended with a long start and size; only the start has a getter.
 */
package com.aspose.email;

class IndexedEntry extends NameIndexPair
{
	IndexedEntry(String name, int docid, long start, long size)
	{
		super(name, docid);
		m_start = start;
		m_size = size;
	}

	private final long m_start;

	final long getStart()
	{
		return m_start;
	}

	private final long m_size;
}
