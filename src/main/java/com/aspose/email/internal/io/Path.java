package com.aspose.email.internal.io;

/**
 * Static path helpers, as used by code written against the Path class.
 */
public final class Path {
    private Path() {
    }

    public static String combine(String first, String second) {
        // Delegates to PathUtil.combine; a rooted second path replaces the first.
        return PathUtil.combine(first, second);
    }
}
