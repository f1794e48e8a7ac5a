package com.aspose.email.internal.drawing;

/**
 * Nested group with type 83, parsed with isFilled false.
 */
public final class ExtendedGroupRecord extends NestedGroupRecordBase
{

    public ExtendedGroupRecord()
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
        return 83;
    }
}
