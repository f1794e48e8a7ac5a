package com.aspose.email;

/** String comparison modes as the string helpers take them. */
final class ComparisonMode {
    /**
     * The helpers read this number as ordinal ignore-case, so it must keep this value.
     */
    private static final short ORDINAL_IGNORE_CASE = 5;

    private ComparisonMode() {
    }

    static short ignoreCase() {
        return ORDINAL_IGNORE_CASE;
    }
}
