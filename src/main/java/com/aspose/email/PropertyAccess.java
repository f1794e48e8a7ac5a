package com.aspose.email;

/** The parsed form of target.name in a template expression: a member access. */
class PropertyAccess extends MemberNode
{
    /**
     * Everything passes to MemberNode unchanged; name is the member after the dot.
     */
    PropertyAccess(int line, int column, IntPairBase target, String name)
    {
        super(line, column, target, name);
    }
}
