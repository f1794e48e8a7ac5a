/*
 * Group record of type 97 that makes its base parse each nested record with isFilled true.
 */
package com.aspose.email.internal.drawing;

public final class BoundedGroupRecord extends GroupRecordBase
{

    public BoundedGroupRecord()
    {
    }

    @Override
    protected boolean isFilled()
    {
        return true;
    }

    @Override
    public int getType()
    {
        return 97;
    }
}
