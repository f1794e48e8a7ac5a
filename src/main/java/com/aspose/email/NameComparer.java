package com.aspose.email;

/** Compares time zone names: case, and spaces against underscores, do not matter. */
final class NameComparer {
    private NameComparer() {
    }

    static boolean matches(String first, String second) {
        if (first == null || second == null) {
            // Two nulls match each other; a null never matches a name.
            return first == second;
        }
        return normalize(first).equalsIgnoreCase(normalize(second));
    }

    private static String normalize(String name) {
        // Only outer spaces are trimmed; inner spaces become underscores, so "New York" matches
        // "new_york".
        return name.trim().replace(' ', '_');
    }
}
