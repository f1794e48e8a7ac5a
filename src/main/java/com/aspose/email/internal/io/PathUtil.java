/*
 * Parses and joins path strings purely as text; only getTempFileName touches the file system, and
 * it creates a file. Separators are '/', '\' and, for file names, ':'. combine adds the platform
 * separator only when the first part does not already end in one.
 */
package com.aspose.email.internal.io;

/**
 * Path string helpers; both '/' and '\\' separate directories.
 */
public final class PathUtil {
    private PathUtil() {
    }

    /**
     * The greatest index among '/', '\' and ':', or -1 when none occurs; getFileName takes
     * everything after it, so "C:a.txt" gives "a.txt".
     */
    private static int lastSeparator(String path) {
        return Math.max(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')), path.lastIndexOf(':'));
    }

    private static boolean isRooted(String path) {
        // A second path that starts with a separator, or has a colon as its second character such
        // as "C:x", replaces the first path in combine.
        return path.startsWith("/") || path.startsWith("\\") || (path.length() >= 2 && path.charAt(1) == ':');
    }

    public static String combine(String first, String second) {
        if (first == null || second == null) {
            // The exception names whichever argument is null, checking the first one first.
            throw new com.aspose.email.system.exceptions.ArgumentNullException(first == null ? "path1" : "path2");
        }
        if (second.length() == 0) {
            return first;
        }
        if (first.length() == 0 || isRooted(second)) {
            return second;
        }
        char last = first.charAt(first.length() - 1);
        if (last == '/' || last == '\\' || last == ':') {
            return first + second;
        }
        // combine("a", "b") gives "a/b" on Unix and "a\b" on Windows, while combine("a/", "b")
        // gives "a/b" everywhere.
        return first + java.io.File.separator + second;
    }

    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(lastSeparator(path) + 1);
    }

    /** Returns the extension with its leading dot, or an empty string. */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // A trailing dot counts as no extension, so "a." gives "", while
        // getFileNameWithoutExtension still strips the dot and returns "a". A name like ".hidden"
        // has the extension ".hidden" and an empty base name.
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot);
    }

    public static String getFileNameWithoutExtension(String path) {
        if (path == null) {
            return null;
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** Creates an empty temporary file and returns its full path. */
    public static String getTempFileName() {
        try {
            // Creates the file in the default temporary directory with prefix "tmp" and suffix
            // ".tmp". The checked IOException is rethrown as the library's IOException with the
            // same message.
            java.io.File file = java.io.File.createTempFile("tmp", ".tmp");
            return file.getAbsolutePath();
        } catch (java.io.IOException e) {
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
        }
    }
}
