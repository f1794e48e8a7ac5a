package com.aspose.email.internal.ccitt;

/**
 * The run part of the combined code tables: the make-up codes that white and black runs share
 * (runs 1792 to 2560), as (bits, code, run) triples.
 */
final class ShowGlyphRunHandler {
    private ShowGlyphRunHandler() {
    }

    static int[] getTable() {
        // Returns the shared array itself, not a copy, so changes show in every caller.
        return CodeTables.extendedMakeupTable;
    }
}
