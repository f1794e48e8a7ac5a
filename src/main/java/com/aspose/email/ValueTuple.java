/*
 * Holds a short code, an int offset and a ValueOwner as a value type. Copies take all three fields
 * and share the owner reference, and equality and hashing use all three.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class ValueTuple extends Struct
{
    private short code;
    private int offset;
    private ValueOwner owner;
    
    public ValueTuple()
    {
    }
    
    ValueTuple(short code, int offset, ValueOwner owner)
    {
        this.code = code;
        this.offset = offset;
        this.owner = owner;
    }
    
    final short getCode()
    {
        return code;
    }
    
    final int getOffset()
    {
        return offset;
    }
    
    final ValueOwner getOwner()
    {
        return owner;
    }
    
    /**
     * A shallow copy: the owner object is shared, not duplicated.
     */
    public void copyTo(ValueTuple target)
    {
        target.code = this.code;
        target.offset = this.offset;
        target.owner = this.owner;
    }
    
    public ValueTuple copy()
    {
        ValueTuple target = new ValueTuple();
        copyTo(target);
        return target;
    }
    
    @Override
    public Object clone()
    {
        return copy();
    }
    
    private boolean sameValues(ValueTuple other)
    {
        // Owners match when they are the same reference or equal by their own equals, while code
        // and offset compare by value.
        return other.code == code && other.offset == offset 
                && ObjectHelper.referenceOrEquals(other.owner, owner);
    } 
    
    @Override
    public int hashCode()
    {
        // Mixes code, owner and offset with the multiplier 31. Tuples equal under sameValues hash
        // alike as long as the owner's hashCode agrees with its equals.
        int prime = 31;
        int result = 1;
        result = prime * result + code;
        result = prime * result + (owner == null ? 0 : owner.hashCode());
        result = prime * result + offset;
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
        
        if (!(obj instanceof ValueTuple))
            return false;
        
        // Any ValueTuple, subclasses included, is compared field by field.
        return sameValues((ValueTuple)obj);
    }
    
    @Override
    public Object Clone()
    {
        return copy();
    }
    
    @Override
    public void CloneTo(Object target)
    {
        copyTo((ValueTuple)target);
    }
}
