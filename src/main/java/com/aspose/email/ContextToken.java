/*
 * Pairs a tagged block reference, built from a raw masked value and a preference, with a fixed
 * offset; toTaggedValue, getBlockId, getBlockRef and getValue all return that same entry, which
 * setEntry may replace.
 */
package com.aspose.email;

class ContextToken 
{
    /**
     * The offset is fixed at construction, while the entry stays replaceable.
     */
    private final long offset;
    private TaggedValue entry;

    public ContextToken(long entryUInt, long offset, int preference)
    {
        this.entry = TaggedValue.fromMaskedLong(entryUInt, preference);
        this.offset = offset;
    }

    public TaggedValue getEntry()
    {
        return entry;
    }

    public void setEntry(TaggedValue value)
    {
        entry = value;
    }

    /** The id of the block at this location. */
    public TaggedValue toTaggedValue()
    {
        return getBlockRef();
    }

    public TaggedValue getBlockId()
    {
        return getBlockRef();
    }

    public TaggedValue getBlockRef()
    {
        return entry;
    }

    public TaggedValue getValue()
    {
        return entry;
    }

    public long getOffset()
    {
        return offset;
    }
}
