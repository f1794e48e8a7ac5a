package com.aspose.email.internal.io;

import com.aspose.email.system.io.FileStream;

/**
 * Static file access, as used by code written against the File class.
 */
public final class File {
    private File() {
    }

    public static boolean exists(String path) {
        return FileUtil.exists(path);
    }

    public static FileStream openRead(String path) {
        // Opens an existing file for reading only (FileUtil mode 3, access 1).
        return FileUtil.openRead(path);
    }
}
