package com.aspose.email;

/** String comparison modes as the string helpers take them (5: ordinal, ignoring case). */
final class StringCompareMode {
    private static final short ORDINAL_IGNORE_CASE = 5;

    private StringCompareMode() {
    }

    /** Media types and other protocol tokens compare ordinally without case. */
    static short defaultMode() {
        // The same value on every call.
        return ORDINAL_IGNORE_CASE;
    }
}
