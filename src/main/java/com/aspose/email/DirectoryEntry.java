package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;

/**
	Represent an entry of a page directory
*/
class DirectoryEntry
{
	/**
	Constructor from integer value
	*/	
	public DirectoryEntry(long raw)
	{
		this.raw = raw;
		this.id = (raw & 0xffffffffL) >> 5;
		this.kind = (short)((raw & 0xffffffffl) & 0x1f);
	}


	private final short kind;
	/**
	Represent a type of page
	*/	
	public short getKind()
	{
		return this.kind;
	}

	private final long id;
	/**
	The node id: the whole 32-bit value (index and type), as node B-tree keys and entry ids use it
	*/	
	public long getId()
	{
		return this.raw;
	}

	/**
	The node id as a value
	*/
	public long getValue()
	{
		return this.raw;
	}

	/** The node id as a size check: zero for no node. */
	public long getSize()
	{
		return this.raw;
	}
	/** The node id as the last four bytes of an entry id carry it. */
	public long getChecksum()
	{
		return this.raw;
	}
	public long getNodeId()
	{
		return this.raw;
	}

	/**
	The index of the node among the nodes of its type (the bits above the type)
	*/
	public long getIndex()
	{
		return this.id;
	}

	/**
	The node type (the low five bits)
	*/
	public short getType()
	{
		return this.kind;
	}

	public short getNodeType()
	{
		return this.kind;
	}

	private final long raw;
	/**
	Get 32-bit integer,that represent values of DirectoryEntry class.
	*/	
	public long getRaw()
	{
		return this.raw;
	}

	public DirectoryEntry(short kind, long id)
	{
		this.kind = kind;
		this.id = id;
		this.raw = (id << 5 & 0xffffffffl) | (byte)this.kind;
	}

	protected boolean rawEquals(DirectoryEntry obj)
	{
		return this.raw == obj.raw;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
		{
			return false;
		}

		return rawEquals((DirectoryEntry)obj);
	}

	@Override
	public int hashCode()
	{
		return (int)this.raw;
	}
}
