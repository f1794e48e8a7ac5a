package com.aspose.email;

/**
 * An integer pair, built by IntPairBase's constructor, that also keeps two component pairs; they
 * are stored as given and returned by getFirst2 and getSecond2.
 */
class CompositePair extends IntPairBase
{
    final IntPairBase first;
    final IntPairBase second;

    public CompositePair(int first, int second, IntPairBase firstPair, IntPairBase secondPair)
    {
        super(first, second);
        this.first = firstPair;
        this.second = secondPair;
    }

    public IntPairBase getFirst2()
    {
        return first;
    }

    public IntPairBase getSecond2()
    {
        return second;
    }

}
