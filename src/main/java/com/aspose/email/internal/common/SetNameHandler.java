package com.aspose.email.internal.common;

import com.aspose.email.internal.lang.GenderFormatter;

/**
 * Int32.Parse with NumberStyles (515 = hexadecimal with surrounding whitespace).
 */
public final class SetNameHandler {
    private SetNameHandler() {
    }

    /**
     * Parsing and its failures are left to GenderFormatter.parse with the same style.
     */
    public static int parse(String s, int style) {
        return GenderFormatter.parse(s, style);
    }
}
