package com.aspose.email;

import java.util.Comparator;

/**
 * Orders the names of the entries of a compound file storage as its directory does ([MS-CFB] 2.6.4):
 * shorter names first, names of the same length by their upper-case characters.
 */
class StreamNameComparer implements Comparator<String>
{
    private static final StreamNameComparer INSTANCE = new StreamNameComparer();

    static StreamNameComparer getInstance()
    {
        return INSTANCE;
    }

    /**
     * Example: "B" sorts before "AA" because it is shorter; "abc" and "ABC" compare equal.
     */
    public int compare(String x, String y)
    {
        if (x.length() != y.length())
        {
            return x.length() < y.length() ? -1 : 1;
        }
        for (int i = 0; i < x.length(); i++)
        {
            // Upper-casing is per character, without a locale, and characters are then compared by
            // code.
            char a = Character.toUpperCase(x.charAt(i));
            char b = Character.toUpperCase(y.charAt(i));
            if (a != b)
            {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }
}
