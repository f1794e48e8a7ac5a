/*
 * A ComparableRecord keyed by keyPrimary, created either empty or with a given header collection.
 */
package com.aspose.email;

class GroupBlock extends ComparableRecord
{
    public GroupBlock()
    {
        super(keyPrimary);
    }

    public GroupBlock(HeaderCollection headers)
    {
        super(keyPrimary, headers);
    }
}
