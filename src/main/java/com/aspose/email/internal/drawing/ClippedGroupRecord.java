/*
 * Group record of type 96 that makes its base parse each nested record with isFilled false.
 */
package com.aspose.email.internal.drawing;

public final class ClippedGroupRecord extends GroupRecordBase
{

    public ClippedGroupRecord()
    {
    }

    @Override
    protected boolean isFilled()
    {
        return false;
    }

    @Override
    public int getType()
    {
        return 96;
    }
}
