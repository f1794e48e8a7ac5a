package com.aspose.email.internal.drawing;

/**
 * Nested group with type 84, parsed with isFilled true.
 */
public final class ExtendedGroupAltRecord extends NestedGroupRecordBase
{

    public ExtendedGroupAltRecord()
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
        return 84;
    }
}
