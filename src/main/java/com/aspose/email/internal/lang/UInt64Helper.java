/*
 * Parses decimal text as an unsigned 64-bit number after StringHelper.trim and after removing one
 * leading plus sign. result[0] stays 0 whenever false is returned.
 */
package com.aspose.email.internal.lang;

/**
 * UInt64.TryParse into a long holding the same 64 bits.
 */
public final class UInt64Helper {
    private UInt64Helper() {
    }

    public static boolean tryParse(String value, long[] result) {
        result[0] = 0;
        if (value == null) {
            return false;
        }
        String t = StringHelper.trim(value);
        if (t.startsWith("+")) {
            t = t.substring(1);
        }
        try {
            // Values above Long.MAX_VALUE are stored as negative longs; 18446744073709551615
            // becomes -1.
            result[0] = Long.parseUnsignedLong(t);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
