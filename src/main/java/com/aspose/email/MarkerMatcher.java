package com.aspose.email;

class MarkerMatcher
{
    static final byte[] firstMarker = {};
    static final byte[] secondMarker = {};

    // Returns 0 if the first marker matches at the position, 1 for the second one, otherwise 2.
    static int classify(byte[] value, int position)
    {
        if (ByteUtils.matchesAt(value, position, firstMarker))
        {
            return 0;
        }
        if (ByteUtils.matchesAt(value, position, secondMarker))
        {
            return 1;
        }

        return 2;
    }
}
