/*
 * Parses trimmed decimal text, with one leading plus sign allowed, and accepts it only in the
 * range 0 to 4294967295. result[0] stays 0 on any failure.
 */
package com.aspose.email.internal.lang;

/**
 * UInt32.TryParse into a long.
 */
public final class UnsignedIntegerHelper {
    private UnsignedIntegerHelper() {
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
            long v = Long.parseLong(t);
            // parseLong accepts a minus sign and values up to 2^63-1, so "-1" and "4294967296"
            // parse and are rejected here.
            if (v < 0 || v > 0xFFFFFFFFL) {
                return false;
            }
            result[0] = v;
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
