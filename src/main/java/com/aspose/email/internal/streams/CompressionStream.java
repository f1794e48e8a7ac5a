package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;

import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * A raw deflate stream over another stream: mode 1 reads and inflates, mode 0 deflates what is
 * written.
 */
public class CompressionStream extends Stream {
    public static final int COMPRESS = 0;
    public static final int DECOMPRESS = 1;

    private final Stream inner;
    private final boolean leaveOpen;
    private final boolean decompress;
    private final Inflater inflater;
    private final Deflater deflater;
    private final byte[] buffer = new byte[8192];
    private boolean closed;

    public CompressionStream(Stream inner, int mode) {
        this(inner, mode, false);
    }

    public CompressionStream(Stream inner, int mode, boolean leaveOpen) {
        if (inner == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("stream");
        }
        this.inner = inner;
        this.leaveOpen = leaveOpen;
        this.decompress = mode == DECOMPRESS;
        this.inflater = decompress ? new Inflater(true) : null;
        this.deflater = decompress ? null : new Deflater(Deflater.DEFAULT_COMPRESSION, true);
    }

    @Override
    public boolean canRead() {
        return decompress && !closed;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return !decompress && !closed;
    }

    @Override
    public long getLength() {
        throw new com.aspose.email.system.exceptions.NotSupportedException();
    }

    @Override
    public long getPosition() {
        throw new com.aspose.email.system.exceptions.NotSupportedException();
    }

    @Override
    public void setPosition(long value) {
        throw new com.aspose.email.system.exceptions.NotSupportedException();
    }

    @Override
    public long seek(long offset, int origin) {
        throw new com.aspose.email.system.exceptions.NotSupportedException();
    }

    @Override
    public void setLength(long value) {
        throw new com.aspose.email.system.exceptions.NotSupportedException();
    }

    /** Reads up to count inflated bytes; 0 at the end of the compressed data. */
    @Override
    public int read(byte[] target, int offset, int count) {
        if (!canRead()) {
            throw new com.aspose.email.system.exceptions.NotSupportedException();
        }
        int done = 0;
        try {
            while (done < count && !inflater.finished()) {
                int n = inflater.inflate(target, offset + done, count - done);
                done += n;
                if (n == 0) {
                    if (inflater.needsInput()) {
                        int read = inner.read(buffer, 0, buffer.length);
                        if (read <= 0) {
                            break;
                        }
                        inflater.setInput(buffer, 0, read);
                    } else if (inflater.needsDictionary()) {
                        throw new com.aspose.email.system.exceptions.InvalidDataException("The compressed data needs a dictionary.");
                    }
                }
            }
        } catch (DataFormatException e) {
            throw new com.aspose.email.system.exceptions.InvalidDataException(e.getMessage());
        }
        return done;
    }

    @Override
    public void write(byte[] source, int offset, int count) {
        if (!canWrite()) {
            throw new com.aspose.email.system.exceptions.NotSupportedException();
        }
        deflater.setInput(source, offset, count);
        while (!deflater.needsInput()) {
            int n = deflater.deflate(buffer, 0, buffer.length, Deflater.NO_FLUSH);
            if (n > 0) {
                inner.write(buffer, 0, n);
            }
        }
    }

    @Override
    public void flush() {
        if (deflater != null && !closed) {
            int n;
            while ((n = deflater.deflate(buffer, 0, buffer.length, Deflater.SYNC_FLUSH)) > 0) {
                inner.write(buffer, 0, n);
            }
        }
        inner.flush();
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (deflater != null) {
            deflater.finish();
            while (!deflater.finished()) {
                int n = deflater.deflate(buffer, 0, buffer.length);
                inner.write(buffer, 0, n);
            }
            deflater.end();
        } else {
            inflater.end();
        }
        closed = true;
        if (!leaveOpen) {
            inner.close();
        }
    }
}
