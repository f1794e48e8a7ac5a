package com.aspose.email;

/** An entry of an index page, ordered by its key. */
interface IndexEntry
{
    int getType();

    long getKey();

    /**
     * Changing the key of an entry that is already in a page can break that page's key order.
     */
    void setKey(long value);

    IndexEntry copy();
}
