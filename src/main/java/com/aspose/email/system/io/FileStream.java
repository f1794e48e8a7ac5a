/*
 * Wraps a RandomAccessFile as a Stream and turns numeric mode and access codes into checks and
 * opening steps. The constructor validates its arguments and checks whether the file exists
 * against the mode. It then opens the file in "r" or "rw" and truncates it or moves to its end as
 * the mode asks. Other members reach the file through open(), so once dispose has set file to null
 * they throw ObjectDisposedException, while the can* queries just return false. Java I/O errors
 * come back as the library's IOException, and Append mode records the starting length so that seek
 * refuses to move before it.
 */
package com.aspose.email.system.io;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Stream over a file.
 * Modes: 1 CreateNew, 2 Create, 3 Open, 4 OpenOrCreate, 5 Truncate, 6 Append.
 * Access: 1 Read, 2 Write, 3 ReadWrite (default: Write for Append, else ReadWrite).
 */
public class FileStream extends Stream {
    public static final int MODE_CREATE_NEW = 1;
    public static final int MODE_CREATE = 2;
    public static final int MODE_OPEN = 3;
    public static final int MODE_OPEN_OR_CREATE = 4;
    public static final int MODE_TRUNCATE = 5;
    public static final int MODE_APPEND = 6;
    public static final int ACCESS_READ = 1;
    public static final int ACCESS_WRITE = 2;
    public static final int ACCESS_READ_WRITE = 3;

    private RandomAccessFile file;
    private final String name;
    private final int access;
    private final long appendStart;

    public FileStream(String path, int mode) {
        // Without an explicit access, Append gets write-only, the only access it accepts, and
        // every other mode gets read-write.
        this(path, mode, mode == MODE_APPEND ? ACCESS_WRITE : ACCESS_READ_WRITE);
    }

    /** share is accepted for compatibility; Java has no share modes. */
    public FileStream(String path, int mode, int access, int share) {
        this(path, mode, access);
    }

    public FileStream(String path, int mode, int access) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        if (path.isEmpty()) {
            throw new ArgumentException("Empty path name is not legal.", "path");
        }
        // Mode and access are range-checked before the file system is touched.
        if (mode < MODE_CREATE_NEW || mode > MODE_APPEND) {
            throw new ArgumentOutOfRangeException("mode");
        }
        if (access < ACCESS_READ || access > ACCESS_READ_WRITE) {
            throw new ArgumentOutOfRangeException("access");
        }
        // Access is a bit set: 1 is read, 2 is write, 3 is both. Modes other than Open and
        // OpenOrCreate can create or empty the file, so they need the write bit; for example, mode
        // 5 with access 1 fails here.
        boolean write = (access & ACCESS_WRITE) != 0;
        boolean changes = mode != MODE_OPEN && mode != MODE_OPEN_OR_CREATE;
        if (!write && changes) {
            throw new ArgumentException("Combining FileMode and FileAccess is invalid.");
        }
        if (mode == MODE_APPEND && (access & ACCESS_READ) != 0) {
            throw new ArgumentException("Append access can be requested only in write-only mode.");
        }
        File f = new File(path);
        this.name = f.getAbsolutePath();
        this.access = access;
        // Existence is tested once, before opening, and the mode checks below rely on this
        // snapshot.
        boolean exists = f.exists();
        if (exists && f.isDirectory()) {
            throw new IOException("Access to the path '" + path + "' is denied.");
        }
        if (mode == MODE_CREATE_NEW && exists) {
            throw new IOException("The file '" + path + "' already exists.");
        }
        if ((mode == MODE_OPEN || mode == MODE_TRUNCATE) && !exists) {
            throw new FileNotFoundException("Could not find file '" + path + "'.", path);
        }
        // Without write access the file is opened with "r", which cannot create it, so
        // OpenOrCreate with read-only access on a missing file is rejected here.
        if (!write && !exists) {
            throw new FileNotFoundException("Could not find file '" + path + "'.", path);
        }
        try {
            // Mode "rw" creates a missing file, which is how Create, CreateNew, OpenOrCreate and
            // Append come to make new files.
            this.file = new RandomAccessFile(f, write ? "rw" : "r");
            if (mode == MODE_CREATE || mode == MODE_TRUNCATE) {
                file.setLength(0);
            }
            if (mode == MODE_APPEND) {
                file.seek(file.length());
            }
            // appendStart is 0 in every mode except Append; for Append over a 100-byte file it is
            // 100, the lowest target seek accepts.
            this.appendStart = mode == MODE_APPEND ? file.length() : 0;
        } catch (java.io.FileNotFoundException e) {
            throw new FileNotFoundException(e.getMessage(), path);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * The shared disposed check: it returns the open file, or throws ObjectDisposedException once
     * dispose has cleared the field.
     */
    private RandomAccessFile open() {
        if (file == null) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        return file;
    }

    public String getName() {
        return name;
    }

    /**
     * These queries return false after disposal instead of throwing.
     */
    @Override
    public boolean canRead() {
        return file != null && (access & ACCESS_READ) != 0;
    }

    @Override
    public boolean canSeek() {
        return file != null;
    }

    @Override
    public boolean canWrite() {
        return file != null && (access & ACCESS_WRITE) != 0;
    }

    @Override
    public long getLength() {
        try {
            return open().length();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public long getPosition() {
        try {
            return open().getFilePointer();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * Delegates to seek from the beginning, so Append's lower bound also applies to positions set
     * here.
     */
    @Override
    public void setPosition(long value) {
        if (value < 0) {
            throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
        }
        seek(value, 0);
    }

    @Override
    public void flush() {
        // This class buffers nothing itself, so flush only checks that the stream is still open.
        open();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        validateBufferArguments(buffer, offset, count);
        // A closed stream also has canRead false; calling open() first makes that case throw
        // ObjectDisposedException rather than NotSupportedException.
        if (!canRead()) {
            open();
            throw new NotSupportedException("Stream does not support reading.");
        }
        if (count == 0) {
            return 0;
        }
        try {
            int n = file.read(buffer, offset, count);
            // RandomAccessFile signals end of file with -1, while the Stream contract reports the
            // end as 0.
            return n < 0 ? 0 : n;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public long seek(long offset, int origin) {
        RandomAccessFile f = open();
        try {
            long base;
            switch (origin) {
                case 0:
                    base = 0;
                    break;
                case 1:
                    base = f.getFilePointer();
                    break;
                case 2:
                    base = f.length();
                    break;
                default:
                    throw new ArgumentException("Invalid seek origin.");
            }
            // For example, origin 2 with offset -10 on a 50-byte file targets 40. A target past
            // the end is allowed. A negative target outside Append mode passes the check below,
            // and RandomAccessFile.seek then throws java.io.IOException, which is rethrown here.
            long target = base + offset;
            if (target < appendStart) {
                throw new IOException("Unable seek backward to overwrite data that previously existed in a file opened in Append mode.");
            }
            f.seek(target);
            return target;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void setLength(long value) {
        if (value < 0) {
            throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
        }
        if (!canWrite()) {
            open();
            throw new NotSupportedException("Stream does not support writing.");
        }
        try {
            // The position is kept unless it now lies past the new end, in which case it is placed
            // at the end.
            long pos = file.getFilePointer();
            file.setLength(value);
            if (pos > value) {
                file.seek(value);
            }
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        validateBufferArguments(buffer, offset, count);
        if (!canWrite()) {
            open();
            throw new NotSupportedException("Stream does not support writing.");
        }
        try {
            // Writes at the current pointer; in Append mode that pointer is never below
            // appendStart, because seek refuses lower targets.
            file.write(buffer, offset, count);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        // The null guard makes a second dispose do nothing, and the finally clears file even when
        // close fails, so the stream counts as closed either way.
        if (file != null) {
            try {
                file.close();
            } catch (java.io.IOException e) {
                throw new IOException(e.getMessage(), e);
            } finally {
                file = null;
            }
        }
        super.dispose(disposing);
    }
}
