package com.aspose.email.internal.io;

import com.aspose.email.system.io.FileStream;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * File operations with the file modes of the stream layer (mode: 1 create new, 2 create,
 * 3 open, 4 open or create; access: 1 read, 2 write, 3 read/write).
 */
public final class FileUtil {
    private FileUtil() {
    }

    public static boolean exists(String path) {
        // False for null and for directories; only regular files count.
        return path != null && new java.io.File(path).isFile();
    }

    public static FileStream openRead(String path) {
        // Mode 3 opens an existing file; access 1 allows reading only.
        return new FileStream(path, 3, 1);
    }

    /** Creates or truncates the file and opens it for reading and writing. */
    public static FileStream create(String path) {
        return new FileStream(path, 2, 3);
    }

    public static FileStream createFile(String path) {
        return create(path);
    }

    public static FileStream openFileStream(String path) {
        return create(path);
    }

    /** Opens the file for writing, creating it when it does not exist. */
    public static FileStream openForWrite(String path) {
        // Mode 4 opens or creates the file; access 2 allows writing only.
        return new FileStream(path, 4, 2);
    }

    public static void delete(String path) {
        if (path != null) {
            // The result of delete is ignored, so a missing file or one that cannot be removed
            // raises nothing.
            new java.io.File(path).delete();
        }
    }

    /** Reads the whole file as text; a byte order mark selects the charset, UTF-8 otherwise. */
    public static String readAllText(String path) {
        byte[] data;
        try {
            data = Files.readAllBytes(Paths.get(path));
        } catch (java.io.IOException e) {
            // Only the message of the checked exception is carried over.
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
        }
        Charset charset = StandardCharsets.UTF_8;
        int skip = 0;
        // The UTF-8 mark is checked first. With no mark at all the bytes are read as UTF-8: EF BB
        // BF 41 gives "A".
        if (data.length >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF) {
            skip = 3;
        } else if (data.length >= 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE) {
            charset = StandardCharsets.UTF_16LE;
            skip = 2;
        } else if (data.length >= 2 && (data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF) {
            charset = StandardCharsets.UTF_16BE;
            skip = 2;
        }
        // Malformed bytes become replacement characters rather than raising an error.
        return new String(data, skip, data.length - skip, charset);
    }
}
