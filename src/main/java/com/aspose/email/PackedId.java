package com.aspose.email;

/** A node id as a packed 32-bit value (node type in the low five bits). */
class PackedId
{
    private final long value;

    PackedId(long value)
    {
        // Keeps only the low 32 bits, so -1 becomes 4294967295.
        this.value = value & 0xFFFFFFFFL;
    }

    long getValue()
    {
        return value;
    }
}
