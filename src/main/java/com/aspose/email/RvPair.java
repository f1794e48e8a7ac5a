package com.aspose.email;

/** The parsed form of collection[index] in a template expression: an index expression. */
class RvPair extends IndexNode
{
    RvPair(int line, int column, IntPairBase collection, IntPairBase index)
    {
        // Only passes its position and both operand nodes on to IndexNode.
        super(line, column, collection, index);
    }
}
