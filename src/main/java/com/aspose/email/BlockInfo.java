/*
 * Stores trailer fields as plain values; each setter except those for the block reference and
 * reference count masks its input to the field's width, so a sign-extended value keeps only its
 * unsigned bits.
 */
package com.aspose.email;

/** The trailer of a PST page (PAGETRAILER): page type, signature, CRC and block id. */
class BlockInfo
{
    private int pageType;
    private int signature;
    private long crc;
    private TaggedValue blockRef = new TaggedValue();
    private int refCount;

    int getPageType()
    {
        return pageType;
    }

    void setPageType(int value)
    {
        pageType = value & 0xFF;
    }

    int getSignature()
    {
        return signature;
    }

    void setSignature(int value)
    {
        signature = value & 0xFFFF;
    }

    long getCrc()
    {
        return crc;
    }

    void setCrc(long value)
    {
        // For example an int CRC of -1 widened to long becomes 4294967295.
        crc = value & 0xFFFFFFFFL;
    }

    TaggedValue getBlockRef()
    {
        return blockRef;
    }

    void setBlockRef(TaggedValue value)
    {
        blockRef = value;
    }

    int getRefCount()
    {
        return refCount;
    }

    void setRefCount(int value)
    {
        refCount = value;
    }
}
