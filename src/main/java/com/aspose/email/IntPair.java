/*
 * Immutable holder of two int values, set once in the constructor and read back through getters.
 */
package com.aspose.email;

class IntPair
{
    private final int second;
    private final int first;

    public IntPair(int first, int second)
    {
        this.first = first;
        this.second = second;
    }

    public int getSecond()
    {
        return second;
    }

    public int getFirst()
    {
        return first;
    }
}
