package com.aspose.email;

import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

class NodeHandle extends Struct
{
	/** 
	 <p>Defines an empty node handle.</p>
	 
	*/
	static NodeHandle NIL = new NodeHandle();
	/** 
	 <p>Node table that contains the node.</p>
	 
	*/
	CompactTrace table;

	/** 
	 <p>Holds handle (index) of this node.</p>
	 
	*/
	private int index;

	/** 
	 <p>Gets handle (index) of this node.</p>
	 
	 @return a integer value.
	*/
	final int getIndex()
	{
		return this.index;
	}

	/** 
	 <p>Returns true if node is empty.</p>
	 
	*/
	final boolean isNil()
	{
		return this.index == 0;
	}

	/** 
	 <p>Returns true if the flag set by setHidden (8) is not set on this node.</p>
	 
	 @return a boolean value.
	*/
	final boolean isHidden()
	{
		return (this.table.items[this.index].mode & 8) == 0;
	}

	/** 
	 <p>Returns true if the folder flag (2) is set on this node.</p>
	 
	 @return a boolean value.
	*/
	final boolean isFolder()
	{
		return (this.table.items[this.index].mode & 2) != 0;
	}

	/** 
	 <p>Gets node category (or message flag).</p>
	 
	 @return a byte value.
	*/
	final byte getCategory()
	{
		return table.items[this.index].type;
	}

	/** 
	 <p>Gets node kind (or object type).</p>
	 
	 @return a byte value.
	*/
	final byte getKind()
	{
		return table.items[this.index].type;
	}

	/** 
	 <p>Returns true if node kind equals 30.</p>
	 
	 @return a boolean value.
	*/
	final boolean isSingleton()
	{
		return table.items[this.index].type == 30;
	}

	/** 
	 <p>Gets handle of the parent node, or NIL if there is none.</p>
	 
	*/
	final NodeHandle getNextSibling()
	{
		if (table.items[this.index].pad != 0)
		{
			return new NodeHandle(table, table.items[this.index].pad);
		}
		else
		{
			return NodeHandle.NIL;
		}
	}

	/** 
	 <p>Gets handle of the first child node (the one following the last child), or NIL.</p>
	 
	*/
	final NodeHandle getFirstChild()
	{
		if (table.items[this.index].weight != 0)
		{
			return new NodeHandle(table, table.items[table.items[this.index].weight].index);
		}
		else
		{
			return NodeHandle.NIL;
		}
	}

	/** 
	 <p>Gets handle of the last child node, or NIL if there are no children.</p>
	 
	*/
	final NodeHandle getParent()
	{
		if (table.items[this.index].weight != 0)
		{
			return new NodeHandle(table, table.items[this.index].weight);
		}
		else
		{
			return NodeHandle.NIL;
		}
	}

	/** 
	 <p>Gets handle of the next sibling node, or NIL if this node is the last child.</p>
	 
	*/
	final NodeHandle getPreviousSibling()
	{
		if (table.items[this.index].pad != 0 && this.index != table.items[table.items[this.index].pad].weight)
		{
			return new NodeHandle(table, table.items[this.index].index);
		}
		else
		{
			return NodeHandle.NIL;
		}
	}

	/** 
	 <p>Finds the sibling that precedes this node.</p>
	 
	 @return Handle to the preceding sibling, or NIL if this node is the first child.
	*/
	final NodeHandle skipSubtree()
	{
		NodeHandle r = getNextSibling().getFirstChild().copy();
		if (sameNode(this, r))
		{
			r = NodeHandle.NIL;
		}
		else
		{
			while (differentNode(r.getPreviousSibling(), this))
			{
				r.getPreviousSibling().copyTo(r);
			}
		}
		return r;
	}

	/** 
	 <p>Gets node data offset.</p>
	 
	*/
	final long getOffset()
	{
		return table.items[this.index].start;
	}

	/** 
	 <p>Gets node data length.</p>
	 
	*/
	final long getLength2()
	{
		return table.items[this.index].end;
	}

	/** 
	 <p>Sets node data length.</p>
	 
	*/
	final void setLength(long value)
	{
		table.items[this.index].end = value;
	}

	/** 
	 <p>Accesses set of node range parameters.</p>
	 
	 @return Existing attributes.
	*/
	final Attributes getAttributes()
	{
		return table.items[this.index].range;
	}

	/** 
	 <p>Accesses set of node properties (field-value entries).</p>
	 
	 @return Existing value entries.
	*/
	final Attribute[] getEntries()
	{
		return table.items[this.index].attrs;
	}

	/** 
	 <p>Gets reader instance for a node.</p>
	 
	*/
	final ReaderAdapter newReader()
	{
		return new ReaderAdapter(this.copy());
	}

	/** 
	 <p>Gets writer instance for a node.</p>
	 
	*/
	final WriterAdapter newWriter()
	{
		return new WriterAdapter(this.copy());
	}

	/** 
	 <p>Gets property by its numeric index.</p>
	 
	 @param token Numeric index of property to retrieve.
	 @return Returned value or the empty value (if not found).
	*/
	final LengthValue getProperty(int token)
	{
		if (Attributes.isValidIndex(token))
		{
			return table.items[this.index].range.getFlag(token);
		}
		else
		{
			if (table.items[this.index].span.isSet(token))
			{
				for (Attribute attr : table.items[this.index].attrs)
				{
					if ((attr.getTag() & 0xffff) == (token & 0xffff))
					{
						return attr.getValue();
					}
					else if ((attr.getTag() & 0xffff) > (token & 0xffff))
					{
						break;
					}
				}
			}
		}
		return LengthValue.zero;
	}

	/** 
	 <p>Sets property by its numeric index.</p>
	 
	 @param token Numeric index of property to set.
	 @param value Value to store.
	*/
	final void setProperty(int token, LengthValue value)
	{
		if (Attributes.isValidIndex(token))
		{
			this.table.items[this.index].range.setFlag(token, value.copy());
		}
		else
		{
			int i = 0;
			if (this.table.items[this.index].attrs != null)
			{
				for (; i < this.table.items[this.index].attrs.length; i++)
				{
					int id = this.table.items[this.index].attrs[i].copy().getTag() & 0xffff;

					if (id == (token & 0xffff))
					{
						this.table.items[this.index].attrs[i].set(token, value.copy());
						return;
					}
					else if (id > (token & 0xffff))
					{
						break;
					}
				}
			}

			if (this.table.items[this.index].attrs == null)
			{
				this.table.items[this.index].attrs = (Attribute[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(Attribute.class), 1));
				this.table.items[this.index].attrs[0].set(token, value.copy());
				this.table.items[this.index].span.set(token);
			}
			else
			{
				Attribute[] v = (Attribute[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(Attribute.class), Array.boxing(this.table.items[this.index].attrs).getLength() + 1));

				if (i != 0)
				{
					Array.copy(Array.boxing(this.table.items[this.index].attrs), 0, Array.boxing(v), 0, i);
				}

				if (i != this.table.items[this.index].attrs.length)
				{
					Array.copy(Array.boxing(this.table.items[this.index].attrs), i, Array.boxing(v), i + 1, Array.boxing(this.table.items[this.index].attrs).getLength() - i);
				}

				v[i].set(token, value.copy());
				this.table.items[this.index].attrs = v;
				this.table.items[this.index].span.set(token);
			}
		}
	}

	/** 
	 <p>Add child into current node (at tail).</p>
	 
	 @param item 
	*/
	final void addChild(NodeHandle item)
	{
		linkChild(this.table, this.index, item.getIndex());
	}

	/** 
	 <p>Links item into the child ring of this node right after the last child, leaving the last-child link unchanged.</p>
	 
	 @param item 
	*/
	final void addSibling(NodeHandle item)
	{
		insertSibling(this.table, this.index, item.getIndex());
	}

	/** 
	 <p>Inserts a node as the sibling right after the current node.</p>
	 
	 @param next 
	*/
	final void insertBefore(NodeHandle next)
	{
		CompactTrace.Item[] items = this.table.items;
		int pred = items[this.index].pad;
		items[next.index].pad = pred;
		items[next.index].index = items[this.index].index;
		items[this.index].index = next.index;
		if (this.index == items[pred].weight)
		{
			items[pred].weight = next.index;
		}
	}

	/** 
	 <p>Exclude this node from its current parent.</p>
	 
	*/
	final void unlink()
	{
		int pred = this.table.items[this.index].pad;
		if (this.index == this.table.items[this.index].index)
		{
			this.table.items[pred].weight = 0;
		}
		else
		{
			int index = this.table.items[pred].weight;
			while (this.table.items[index].index != this.index)
			{
				index = this.table.items[index].index;
			}
			this.table.items[index].index = this.table.items[this.index].index;
			if (this.table.items[pred].weight == this.index)
			{
				this.table.items[pred].weight = index;
			}
		}

		this.table.items[this.index].pad = 0;
	}

	/** 
	 <p>Set hidden flag on this node.</p>
	 
	*/
	final void setHidden()
	{
		this.table.items[this.index].mode = (byte)(this.table.items[this.index].mode | 8);
	}

	// Navigation and data under the names the output writers use; each link is the one the member
	// it calls documents above.
	final boolean isNull() { return this.index == 0; }
	final byte getType() { return table.items[this.index].type; }
	final long getStart() { return table.items[this.index].start; }
	final long getEnd() { return table.items[this.index].end; }
	final NodeHandle parent() { return getNextSibling(); }
	final NodeHandle firstChild() { return getFirstChild(); }
	final NodeHandle lastChild() { return getParent(); }
	final NodeHandle nextSibling() { return getPreviousSibling(); }
	final NodeHandle previousSibling() { return skipSubtree(); }
	// All properties of the node: its flags, then its value entries.
	final ReaderAdapter getProperties() { return newReader(); }
	// The value entries alone (null when the node has none).
	final Attribute[] getStyleProperties() { return getEntries(); }
	// True when the node holds only text (it has no child nodes).
	final boolean isTextOnly() { return getFirstChild().isNil(); }

	/** 
	   Creates a default instance.
	*/
    public NodeHandle() 
	{
	}
	/** 
	   Creates a new instance.
	*/
    NodeHandle(CompactTrace table, int index)
    {
        this.table = table;
        this.index = index;
    }

	/** 
	 <p>The equality operator (==) returns true if the values of its operands are equal, false otherwise.</p>
	 
	 @param value1 object
	 @param value2 object
	 @return a boolean value.
	*/
	public static boolean sameNode(NodeHandle value1, NodeHandle value2)
	{
		return (value1.table == value2.table && value1.index == value2.index);
	}

	/** 
	   <p>The non-equality operator (!=) returns true if the values of its operands are not equal, false otherwise.</p>

	   @param value1 object
	   @param value2 object
	   @return a boolean value.
	*/
	public static boolean differentNode(NodeHandle value1, NodeHandle value2)
	{
		return (value1.table != value2.table) || (value1.index != value2.index);
	}

	// Links value as the last child of slot.
	static void linkChild(CompactTrace table, int slot, int value)
	{
		insertSibling(table, slot, value);
		table.items[slot].weight = value;
	}

	// Links value into the child ring of slot right after its last child.
    static void insertSibling(CompactTrace table, int slot, int value)
	{
		if (table.items[slot].weight != 0)
		{
			int link = table.items[slot].weight;
			table.items[value].index = table.items[link].index;
			table.items[link].index = value;
			table.items[value].pad = slot;
		}
		else
		{
			table.items[value].index = value;
			table.items[value].pad = slot;
		}
	}

		@Override
	    public int hashCode()
        {
            return index;
        }

    public void copyTo(NodeHandle target)
    {
        target.table = table;
        target.index = index;
    }

    public NodeHandle copy()
    {
        NodeHandle res = new NodeHandle();
        copyTo(res);
        return res;
    }
  
	  /**
	     * Implements clone
	     */
    @Override
	    public Object clone()
		{
			return this.copy();
		}

	@Override
	    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object obj)
    {
        copyTo((NodeHandle) obj);
    }

}
