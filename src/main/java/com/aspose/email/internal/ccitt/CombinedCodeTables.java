/*
 * Builds one int array at class load, holding the ShowGlyphRunHandler table followed by the
 * ShowTextOffsetHandler table, and returns that same array on every call.
 */
package com.aspose.email.internal.ccitt;

import com.aspose.email.system.Array;

/**
 * Holds the tables of ShowGlyphRunHandler and ShowTextOffsetHandler joined
 * into one array.
 */
class CombinedCodeTables {
    private static final int[] combinedTable;
    static {
        int[] showGlyphRunTable = ShowGlyphRunHandler.getTable();
        int[] showTextOffsetTable = ShowTextOffsetHandler.getTable();
        int[] combined = new int[showGlyphRunTable.length + showTextOffsetTable.length];
        Array.boxing(showGlyphRunTable).copyTo(Array.boxing(combined), 0);
        // The second table starts right after the first, so its entry i sits at combined[first
        // length + i].
        Array.boxing(showTextOffsetTable).copyTo(Array.boxing(combined), showGlyphRunTable.length);
        combinedTable = combined;
    }

    public static int[] getCombinedTable() {
        return combinedTable;
    }
}
