/*
 * Pairs a begin/end range with the tag name that NodeTreeBuilder compares, ignoring case, against
 * an open container's name.
 */
package com.aspose.email;

class ClosingTag extends IntPair
{
    private final String name;

    public ClosingTag(int begin, int end, String name)
    {
        super(begin, end);
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
