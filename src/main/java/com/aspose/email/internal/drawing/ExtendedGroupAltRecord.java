package com.aspose.email.internal.drawing;

/**
 * Also uses type 84, but is parsed with isFilled true.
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
