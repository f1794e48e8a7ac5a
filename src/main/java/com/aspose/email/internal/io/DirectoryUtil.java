/*
 * Answers whether a path names a directory and lists the files directly inside one, using
 * java.io.File.
 */
package com.aspose.email.internal.io;

/**
 * Directory queries (System.IO.Directory).
 */
public final class DirectoryUtil {
    private DirectoryUtil() {
    }

    public static boolean exists(String path) {
        return path != null && new java.io.File(path).isDirectory();
    }

    /** The full paths of the files (not subdirectories) directly in the directory. */
    public static String[] getFiles(String path) {
        // listFiles gives null when the path is no directory or cannot be read, which becomes an
        // IOException; entry paths join the given path and the name, in no set order.
        java.io.File[] entries = new java.io.File(path).listFiles();
        if (entries == null)
            throw new com.aspose.email.system.exceptions.IOException("Could not find the directory " + path + ".");
        java.util.List<String> files = new java.util.ArrayList<String>();
        for (java.io.File entry : entries) {
            if (entry.isFile())
                files.add(entry.getPath());
        }
        return files.toArray(new String[0]);
    }
}
