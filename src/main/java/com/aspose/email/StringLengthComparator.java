/*
 * Orders strings by length and then by StringHelper.compare in mode 5, with null first.
 * MessageFolder uses it to sort child names.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

import java.util.Comparator;

class StringLengthComparator implements Comparator
{
    public static Comparator<String> create()
    {
        return new StringLengthComparator();
    }

    public final int compareStrings(String object1, String object2)
    {
        // A null first argument returns -1 even when both arguments are null.
        if (object1 == null)
            return -1;
        if (object2 == null)
            return 1;
        // For example, "ab" comes before "abc"; "b" and "a" have equal length, so the string
        // comparison decides.
        int lengthResult = com.aspose.email.internal.lang.GenderFormatter.compare(object1.length(), object2.length());
        if (lengthResult == 0)
            return StringHelper.compare(object1, object2, (short)5);
        return lengthResult;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareStrings((String)o1, (String)o2);
    }
}
