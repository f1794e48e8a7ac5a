package com.aspose.email.system;

/**
 * Text of enumeration values.
 */
public final class EnumExtensions {
    private EnumExtensions() {
    }

    /** The constant's name (flag names joined by ", " for flag sets), or the number if undefined. */
    public static String toString(Class<?> type, long value) {
        return Enum.toString(type, value);
    }

    public static String toString(Class<?> type, Object value) {
        // Converts the boxed constant to its number first, so both overloads format the same way.
        return Enum.toString(type, Enum.toLong(value));
    }
}
