package com.aspose.email;

/** Names of the header fields by code (see {@link StatusCodeTable}). */
final class NameTable {
    private NameTable() {
    }

    static String lookup(int code) {
        // Delegates to StatusCodeTable, so both share one code-to-name mapping.
        return StatusCodeTable.getNameForCode(code);
    }
}
