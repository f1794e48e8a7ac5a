package com.aspose.email;

/** Names of the header fields by code (see {@link StatusCodeTable}). */
final class HeaderKeyUtil {
    private HeaderKeyUtil() {
    }

    static String getNameForCode(int code) {
        return StatusCodeTable.getNameForCode(code);
    }

    /**
     * This is the same lookup as getNameForCode, and both return the StatusCodeTable name.
     */
    static String keyFor(int code) {
        return StatusCodeTable.getNameForCode(code);
    }
}
