package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class SharedHandle extends Struct
{
	/** 
	 <p>Empty handle.</p>
	 
	*/
	static final SharedHandle NIL = new SharedHandle();
	/** 
	 <p>Table that holds the descriptor.</p>
	 
	*/
	CompactTrace table;
	/** 
	 <p>Holds index of the descriptor.</p>
	 
	*/
	int index;
	/** 
	 <p>Gets index.</p>
	 
	 @return a integer value.
	*/
	final int getIndex()
	{
		return this.index;
	}

	/** 
	 <p>Returns true if handle is empty.</p>
	 
	*/
	final boolean isNil()
	{
		return this.index == 0;
	}

	/** 
	 <p>Returns true if the descriptor flag is set and there are no properties stored.</p>
	 
	 @return a boolean value.
	*/
	final boolean isEmpty()
	{
		if (table.descriptors[this.index].span.isEmpty())
		{
			return table.descriptors[this.index].attrs == null || table.descriptors[this.index].attrs.length == 0;
		}
		else
		{
			return false;
		}
	}

	/** 
	 <p>Gets associated identifier list for these properties (if any).</p>
	 
	*/
	final Attributes getSchema()
	{
		return table.descriptors[this.index].range;
	}

	/** 
	 <p>Gets array of properties (Attributes) associated with this identifier list (if any).</p>
	 
	*/
	final Attribute[] getEntries()
	{
		return table.descriptors[this.index].attrs;
	}

	/** 
	 <p>Retain reference to this handle (i.e. increment reference count).</p>
	 
	*/
	final void retain()
	{
		if (table.descriptors[this.index].priority != Integer.MAX_VALUE)
		{
			table.descriptors[this.index].priority++;
		}
	}

	/** 
	 <p>Release reference to this handle (i.e. decrement reference count).</p>
	 
	*/
	final void release()
	{
		if (table.descriptors[this.index].priority != Integer.MAX_VALUE)
		{
			if (--table.descriptors[this.index].priority == 0)
			{
				table.releaseDescriptor(this.copy());
			}

		}

		this.index = -1;
	}

	/** 
	   Creates a default instance.
	*/
    public SharedHandle() 
	{
	}
	/** 
	   Creates a new instance.
	*/
    SharedHandle(CompactTrace table, int index)
    {
        this.table = table;
        this.index = index;
    }

	  /**
	     * Copies this instance into target parameter
	     * 
	     * @param target
	     */
    public void copyTo(SharedHandle target)
    {
        target.table = table;
        target.index = index;
    }

    /**
     * Returns clone of this instance
     */
    public SharedHandle copy()
    {
        SharedHandle res = new SharedHandle();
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

	private boolean matches(SharedHandle other)
    {
        return ObjectHelper.referenceOrEquals(other.table, table) &&
                other.index == index;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((table == null) ? 0 : table.hashCode());
        result = prime * result + index;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof SharedHandle))
            return false;

        return matches((SharedHandle) obj);
    }

	@Override
	    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object obj)
    {
        copyTo((SharedHandle) obj);
    }

}
