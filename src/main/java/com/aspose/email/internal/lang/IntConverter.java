package com.aspose.email.internal.lang;

/**
 * Conversion of an Int32 read from data to an enumeration value (enumerations are Int32 based).
 */
public final class IntConverter {
    private IntConverter() {
    }

    public static int fromInt(int value) {
        // Returns the value unchanged; nothing checks it names a defined constant.
        return value;
    }
}
