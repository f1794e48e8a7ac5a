package com.aspose.email;

/** An index expression of a template, collection[index]: the element of a collection. */
class IndexNode extends IntPairBase
{
    private final IntPairBase collection;
    private final IntPairBase index;

    /**
     * Both parts are stored as given, and neither is checked for null.
     */
    IndexNode(int line, int column, IntPairBase collection, IntPairBase index)
    {
        super(line, column);
        this.collection = collection;
        this.index = index;
    }

    /** The collection expression. */
    IntPairBase getFirst2()
    {
        return collection;
    }

    /** The index expression. */
    IntPairBase getSecond2()
    {
        return index;
    }
}
