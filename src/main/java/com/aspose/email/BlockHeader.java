package com.aspose.email;

/** The header of a page of a heap on node (HNHDR, HNPAGEHDR or HNBITMAPHDR): allocation count and header size. */
interface BlockHeader
{
    /** The number of allocations of the page. */
    int getCount();

    void setCount(int value);

    /** The size of the header in bytes. */
    int getSize();
}
