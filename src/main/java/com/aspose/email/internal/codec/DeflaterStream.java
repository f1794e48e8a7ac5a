package com.aspose.email.internal.codec;

import com.aspose.email.system.io.Stream;

import java.util.zip.Deflater;

/**
 * Compresses what is written to it with Deflate into a target stream, with or without the zlib
 * header; dispose completes the compressed data and, unless told to leave it open, closes the
 * target.
 */
public class DeflaterStream {
    private final Stream target;
    private final Deflater deflater;
    private final boolean leaveOpen;
    private final byte[] buffer = new byte[8192];
    private boolean disposed;

    public DeflaterStream(Stream target, int level, boolean zlibHeader, boolean leaveOpen) {
        this.target = target;
        // Deflater's nowrap flag is the reverse of zlibHeader. True writes raw Deflate without the
        // header and checksum.
        this.deflater = new Deflater(level, !zlibHeader);
        this.leaveOpen = leaveOpen;
    }

    public void write(byte[] data, int offset, int count) {
        deflater.setInput(data, offset, count);
        // Drains until all the given input is taken, so the caller's array is no longer needed on
        // return.
        while (!deflater.needsInput()) {
            drain(Deflater.NO_FLUSH);
        }
    }

    /** Writes out everything compressed so far, ending on a byte boundary. */
    public void flush() {
        int n;
        do {
            n = drain(Deflater.SYNC_FLUSH);
        } while (n == buffer.length);
        target.flush();
    }

    public void dispose() {
        // A second call does nothing, so the ended Deflater is never used again.
        if (disposed) {
            return;
        }
        disposed = true;
        deflater.finish();
        // finish marks the input complete. Draining until finished writes the last block.
        while (!deflater.finished()) {
            drain(Deflater.NO_FLUSH);
        }
        deflater.end();
        target.flush();
        if (!leaveOpen) {
            target.close();
        }
    }

    private int drain(int mode) {
        int n = deflater.deflate(buffer, 0, buffer.length, mode);
        if (n > 0) {
            target.write(buffer, 0, n);
        }
        return n;
    }
}
