/*
 * Wraps a base stream in a one-way raw deflate codec fixed at construction: reads pull bytes from
 * the base through the shared buffer into the Inflater, while write, flush and dispose push
 * Deflater output into the base. Only the codec for the chosen direction exists, so calls for the
 * other direction throw NotSupportedException. Only dispose ends the compressed data; flush just
 * emits a sync point.
 */
package com.aspose.email.internal.compression;

import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.NonSeekableStream;
import com.aspose.email.system.io.Stream;

import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Raw deflate data (no zlib header) over another stream. Mode 1 reads and inflates the base
 * stream; mode 0 deflates what is written into it. The base stream is closed with this one unless
 * leaveOpen is set.
 */
public class DeflateStream extends NonSeekableStream {
    private final Stream base;
    private final boolean decompress;
    private final boolean leaveOpen;
    private final Inflater inflater;
    private final Deflater deflater;
    private final byte[] buffer = new byte[8192];
    private boolean disposed;

    public DeflateStream(Stream base, int mode, boolean leaveOpen) {
        if (base == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException("stream");
        this.base = base;
        // Any mode other than 1 selects compression, not only 0.
        this.decompress = mode == 1;
        this.leaveOpen = leaveOpen;
        // Passing true to either codec drops the zlib header and checksum, giving raw deflate
        // data.
        this.inflater = decompress ? new Inflater(true) : null;
        this.deflater = decompress ? null : new Deflater(Deflater.DEFAULT_COMPRESSION, true);
    }

    public DeflateStream(Stream base, int mode) {
        this(base, mode, false);
    }

    @Override
    public boolean canRead() {
        return decompress && !disposed;
    }

    @Override
    public boolean canWrite() {
        return !decompress && !disposed;
    }

    /** Inflates into the array until count bytes are read or the data ends; returns the bytes read. */
    @Override
    public int read(byte[] array, int offset, int count) {
        if (!decompress)
            throw new NotSupportedException();
        int total = 0;
        try {
            while (total < count) {
                int n = inflater.inflate(array, offset + total, count - total);
                total += n;
                if (n == 0) {
                    // Zero output with the data finished ends the read short; a dictionary request
                    // also stops it, as no dictionary is ever set.
                    if (inflater.finished() || inflater.needsDictionary())
                        break;
                    if (inflater.needsInput()) {
                        int got = base.read(buffer, 0, buffer.length);
                        // If the base stream ends before the deflate data does, the read returns
                        // what was inflated so far, possibly 0.
                        if (got <= 0)
                            break;
                        inflater.setInput(buffer, 0, got);
                    }
                }
            }
        } catch (DataFormatException e) {
            throw new InvalidDataException(e.getMessage());
        }
        return total;
    }

    @Override
    public void write(byte[] array, int offset, int count) {
        if (decompress)
            throw new NotSupportedException();
        deflater.setInput(array, offset, count);
        // Loops until the Deflater has taken all the input, so the caller's array can be reused
        // once write returns.
        while (!deflater.needsInput())
            drain(Deflater.NO_FLUSH);
    }

    private void drain(int flush) {
        int n = deflater.deflate(buffer, 0, buffer.length, flush);
        if (n > 0)
            base.write(buffer, 0, n);
    }

    @Override
    public void flush() {
        if (!decompress && !disposed) {
            int n;
            do {
                // SYNC_FLUSH makes everything written so far decodable without ending the data; a
                // completely filled buffer means more output may be waiting, so the loop runs
                // again.
                n = deflater.deflate(buffer, 0, buffer.length, Deflater.SYNC_FLUSH);
                if (n > 0)
                    base.write(buffer, 0, n);
            } while (n == buffer.length);
            base.flush();
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        // Repeated dispose calls return here, so the final block is written only once.
        if (disposed)
            return;
        disposed = true;
        try {
            if (!decompress) {
                // Finishing writes the last deflate block; without it the base holds unterminated
                // data.
                deflater.finish();
                while (!deflater.finished())
                    drain(Deflater.NO_FLUSH);
                deflater.end();
                base.flush();
            } else {
                inflater.end();
            }
        } finally {
            // The finally block closes the base even when writing the tail fails, unless leaveOpen
            // was given.
            if (!leaveOpen)
                base.close();
            super.dispose(disposing);
        }
    }
}
