package com.aspose.email.internal.lang;

import com.aspose.email.system.exceptions.ArgumentNullException;

public class LongParser {
    /**
     * Parses from pos[0] and writes the end position back into pos[0].
     */
    public static long parseLongAt(String s, int radix, int style, int[] pos) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        int startIndex = pos[0];
        // with style 8192 only the leading run of digits is parsed
        int endIndex = style == 8192
                ? findDigitsEnd(s, radix, startIndex)
                : s.length();

        String str = s.substring(startIndex, endIndex);
        pos[0] = endIndex;
        return Long.parseLong(str, radix);
    }

    private static int findDigitsEnd(String s, int radix, int pos) {
        int i = pos;
        // Tests the character at pos for a minus sign.
        if (i < s.length() && s.charAt(i) == '-') {
            i++;
        }
        while (i < s.length() && Character.digit(s.charAt(i), radix) != -1) {
            i++;
        }
        return i;
    }
}
