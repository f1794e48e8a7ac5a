/*
 * Defines the abstract byte-stream contract for the io classes and builds shared behaviour on its
 * abstract methods. That behaviour covers single-byte helpers over read and write, chunked copyTo,
 * begin/end calls that finish synchronously, and bridges to and from java.io streams. close and
 * dispose both end in dispose(boolean), which subclasses override to release their resource.
 * validateBufferArguments holds the argument checks used by the read and write implementations.
 * Nested adapters wrap Java streams, and Null provides an empty sink.
 */
package com.aspose.email.system.io;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.threading.WaitHandle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A sequence of bytes that can be read, written and (if canSeek) positioned. Seek origins:
 * 0 from the beginning, 1 from the current position, 2 from the end.
 * close() and dispose() both release the stream through dispose(boolean).
 */
public abstract class Stream implements IDisposable {
    public static final int SEEK_BEGIN = 0;
    public static final int SEEK_CURRENT = 1;
    public static final int SEEK_END = 2;

    /** A stream with no bytes that accepts and drops every write. */
    public static final Stream Null = new NullStream();

    protected Stream() {
    }

    public abstract boolean canRead();

    public abstract boolean canSeek();

    public abstract boolean canWrite();

    /**
     * Timeouts are unsupported by default: canTimeout is false and all four timeout accessors
     * below throw InvalidOperationException.
     */
    public boolean canTimeout() {
        return false;
    }

    public abstract long getLength();

    public abstract long getPosition();

    public abstract void setPosition(long value);

    public abstract void flush();

    /** Reads up to count bytes into buffer at offset; returns the number read, 0 at the end. */
    public abstract int read(byte[] buffer, int offset, int count);

    public abstract long seek(long offset, int origin);

    public abstract void setLength(long value);

    public abstract void write(byte[] buffer, int offset, int count);

    /** The next byte as 0..255, or -1 at the end. */
    public int readByte() {
        byte[] one = new byte[1];
        // Allocates a one-byte array on each call. A read that returns 0 is taken as the end, and
        // the mask maps the byte to 0..255.
        return read(one, 0, 1) == 0 ? -1 : one[0] & 0xFF;
    }

    public void writeByte(byte value) {
        write(new byte[]{value}, 0, 1);
    }

    public void close() {
        dispose(true);
    }

    /**
     * dispose calls close and close calls dispose(true), so a subclass that overrides close
     * without calling dispose(true) also skips disposal through dispose().
     */
    @Override
    public void dispose() {
        close();
    }

    /** Releases resources; subclasses override and call super. */
    protected void dispose(boolean disposing) {
    }

    public int getReadTimeout() {
        throw new com.aspose.email.system.exceptions.InvalidOperationException("Timeouts are not supported on this stream.");
    }

    public void setReadTimeout(int value) {
        throw new com.aspose.email.system.exceptions.InvalidOperationException("Timeouts are not supported on this stream.");
    }

    public int getWriteTimeout() {
        throw new com.aspose.email.system.exceptions.InvalidOperationException("Timeouts are not supported on this stream.");
    }

    public void setWriteTimeout(int value) {
        throw new com.aspose.email.system.exceptions.InvalidOperationException("Timeouts are not supported on this stream.");
    }

    /** Copies the rest of this stream into destination. */
    public void copyTo(Stream destination) {
        // Uses 81920-byte chunks by default.
        copyTo(destination, 81920);
    }

    public void copyTo(Stream destination, int bufferSize) {
        if (destination == null) {
            throw new ArgumentNullException("destination");
        }
        if (bufferSize <= 0) {
            throw new ArgumentOutOfRangeException("bufferSize");
        }
        byte[] buffer = new byte[bufferSize];
        int n;
        // Copies from the current position until read returns 0, the end marker, sending each
        // chunk of up to bufferSize bytes on as it arrives.
        while ((n = read(buffer, 0, buffer.length)) > 0) {
            destination.write(buffer, 0, n);
        }
    }

    /** Runs the read at once and completes the result; endRead returns the count. */
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        // The read runs on the calling thread before beginRead returns. A RuntimeException is
        // caught and stored, so it surfaces from endRead and not from beginRead. Any callback is
        // invoked before beginRead returns.
        CompletedResult result;
        try {
            result = new CompletedResult(state, read(buffer, offset, count), null);
        } catch (RuntimeException e) {
            result = new CompletedResult(state, 0, e);
        }
        if (callback != null) {
            callback.invoke(result);
        }
        return result;
    }

    public int endRead(IAsyncResult asyncResult) {
        return completed(asyncResult).finish();
    }

    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        CompletedResult result;
        try {
            write(buffer, offset, count);
            // The count is recorded, but endWrite discards it; only a stored error has an effect
            // there.
            result = new CompletedResult(state, count, null);
        } catch (RuntimeException e) {
            result = new CompletedResult(state, 0, e);
        }
        if (callback != null) {
            callback.invoke(result);
        }
        return result;
    }

    public void endWrite(IAsyncResult asyncResult) {
        completed(asyncResult).finish();
    }

    /**
     * Accepts only results made by this class's begin methods; any other IAsyncResult throws
     * ArgumentException.
     */
    private static CompletedResult completed(IAsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException("asyncResult");
        }
        if (!(asyncResult instanceof CompletedResult)) {
            throw new ArgumentException("The IAsyncResult object was not returned from the corresponding asynchronous method on this class.", "asyncResult");
        }
        return (CompletedResult) asyncResult;
    }

    /** Result of an operation that ran synchronously in begin*. */
    private static final class CompletedResult implements IAsyncResult {
        private final Object state;
        private final int count;
        private final RuntimeException error;
        private WaitHandle handle;
        private boolean ended;

        CompletedResult(Object state, int count, RuntimeException error) {
            this.state = state;
            this.count = count;
            this.error = error;
        }

        /**
         * Synchronized so that two concurrent end calls cannot both pass the ended check. ended is
         * set before the stored error is rethrown, so a second end call throws
         * InvalidOperationException even after a failed first one.
         */
        synchronized int finish() {
            if (ended) {
                throw new com.aspose.email.system.exceptions.InvalidOperationException("End was called twice for the same operation.");
            }
            ended = true;
            if (error != null) {
                throw error;
            }
            return count;
        }

        @Override
        public Object getAsyncState() {
            return state;
        }

        @Override
        public synchronized WaitHandle getAsyncWaitHandle() {
            // Created only on the first request and reused after that.
            if (handle == null) {
                handle = new WaitHandle(true, false);
            }
            return handle;
        }

        /**
         * Both flags are true because the work finished inside begin*.
         */
        @Override
        public boolean getCompletedSynchronously() {
            return true;
        }

        @Override
        public boolean isCompleted() {
            return true;
        }
    }

    /**
     * A read-only Stream over a Java InputStream. Bytes are read on demand and kept, so the
     * stream can seek and report its length (which reads the input to its end).
     */
    public static Stream fromJava(InputStream input) {
        // A null input yields null rather than an exception; the OutputStream overload below does
        // the same.
        if (input == null) {
            return null;
        }
        return new InputStreamAdapter(input);
    }

    /** A Stream writing to a Java OutputStream (write only, no seeking). */
    public static Stream fromJava(OutputStream output) {
        if (output == null) {
            return null;
        }
        return new OutputStreamAdapter(output);
    }

    /** A Java InputStream reading from this stream. */
    public InputStream toInputStream() {
        // The Java view's read() forwards to readByte, which already uses -1 for the end. close is
        // not overridden, so closing the returned InputStream leaves this stream open.
        final Stream self = this;
        return new InputStream() {
            @Override
            public int read() {
                return self.readByte();
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (len == 0) {
                    return 0;
                }
                // Converts the Stream end marker 0 into Java's -1; a zero-length request returns 0
                // before reaching here, as java.io expects.
                int n = self.read(b, off, len);
                return n <= 0 ? -1 : n;
            }
        };
    }

    /** A Java OutputStream writing to this stream. */
    public OutputStream toOutputStream() {
        // close is not overridden here either, so closing the returned OutputStream leaves this
        // stream open.
        final Stream self = this;
        return new OutputStream() {
            @Override
            public void write(int b) {
                // The int is narrowed to its low 8 bits, as OutputStream.write(int) specifies.
                self.writeByte((byte) b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                self.write(b, off, len);
            }

            @Override
            public void flush() {
                self.flush();
            }
        };
    }

    /** Seekable reader over an InputStream that keeps what it has read. */
    private static final class InputStreamAdapter extends Stream {
        private InputStream input;
        /**
         * Grows to hold every byte read so far. count is how many slots are filled, and position
         * indexes into these kept bytes.
         */
        private byte[] buffer = new byte[8192];
        private int count;
        private long position;
        /**
         * Set once the input returns -1; after that, fill never reads again.
         */
        private boolean end;

        InputStreamAdapter(InputStream input) {
            this.input = input;
        }

        private void checkOpen() {
            if (input == null) {
                throw new ObjectDisposedException("Cannot access a closed Stream.");
            }
        }

        /** Reads from the input until at least 'needed' bytes are kept or the input ends. */
        private void fill(long needed) {
            // Each read fills the rest of the buffer, which doubles when full, up to
            // Integer.MAX_VALUE - 8. For example, needing 10000 bytes with 8192 kept grows the
            // buffer to 16384 and reads into the upper half, repeating until 10000 bytes are kept
            // or the input ends.
            while (!end && count < needed) {
                if (count == buffer.length) {
                    if (buffer.length == Integer.MAX_VALUE - 8) {
                        throw new IOException("Stream was too long.");
                    }
                    buffer = java.util.Arrays.copyOf(buffer, (int) Math.min(Integer.MAX_VALUE - 8, buffer.length * 2L));
                }
                try {
                    int n = input.read(buffer, count, buffer.length - count);
                    if (n < 0) {
                        end = true;
                    } else {
                        count += n;
                    }
                } catch (java.io.IOException e) {
                    throw new IOException(e.getMessage(), e);
                }
            }
        }

        @Override
        public boolean canRead() {
            return input != null;
        }

        @Override
        public boolean canSeek() {
            return input != null;
        }

        @Override
        public boolean canWrite() {
            return false;
        }

        @Override
        public long getLength() {
            checkOpen();
            // Long.MAX_VALUE forces reading the whole input, so the length is known only after all
            // of it is buffered.
            fill(Long.MAX_VALUE);
            return count;
        }

        @Override
        public long getPosition() {
            checkOpen();
            return position;
        }

        @Override
        public void setPosition(long value) {
            checkOpen();
            if (value < 0) {
                throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
            }
            // Any non-negative position is accepted, even one past the data; reads there return 0.
            position = value;
        }

        @Override
        public void flush() {
            // read-only: nothing to write out
        }

        @Override
        public int read(byte[] dest, int offset, int n) {
            validateBufferArguments(dest, offset, n);
            checkOpen();
            // Buffers just enough to cover the request. For example, position 100 and n 50 read
            // the input until 150 bytes are kept or it ends.
            fill(position + n);
            // Clamped to 0 when the position is beyond the kept bytes.
            int available = (int) Math.max(0, Math.min(n, count - position));
            if (available > 0) {
                System.arraycopy(buffer, (int) position, dest, offset, available);
                position += available;
            }
            return available;
        }

        @Override
        public long seek(long offset, int origin) {
            checkOpen();
            // Origin 2 calls getLength, which reads the rest of the input; any other origin value
            // maps to -1 and is rejected.
            long base = origin == 0 ? 0 : origin == 1 ? position : origin == 2 ? getLength() : -1;
            if (base < 0) {
                throw new ArgumentException("Invalid seek origin.");
            }
            if (base + offset < 0) {
                throw new IOException("An attempt was made to move the position before the beginning of the stream.");
            }
            position = base + offset;
            return position;
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException("Stream does not support writing.");
        }

        @Override
        public void write(byte[] source, int offset, int n) {
            throw new NotSupportedException("Stream does not support writing.");
        }

        @Override
        protected void dispose(boolean disposing) {
            if (input != null) {
                try {
                    input.close();
                } catch (java.io.IOException e) {
                    throw new IOException(e.getMessage(), e);
                } finally {
                    // Cleared in finally, so the adapter counts as closed even if close fails, and
                    // the kept bytes are released.
                    input = null;
                    buffer = null;
                }
            }
        }
    }

    /** Write-only, non-seekable Stream over an OutputStream. */
    private static final class OutputStreamAdapter extends Stream {
        private OutputStream output;
        /**
         * Counts the bytes written, so getPosition can report them even though the stream cannot
         * seek.
         */
        private long position;

        OutputStreamAdapter(OutputStream output) {
            this.output = output;
        }

        private OutputStream open() {
            if (output == null) {
                throw new ObjectDisposedException("Cannot access a closed Stream.");
            }
            return output;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return output != null;
        }

        @Override
        public long getLength() {
            throw new NotSupportedException("Stream does not support seeking.");
        }

        @Override
        public long getPosition() {
            open();
            return position;
        }

        @Override
        public void setPosition(long value) {
            throw new NotSupportedException("Stream does not support seeking.");
        }

        @Override
        public void flush() {
            try {
                open().flush();
            } catch (java.io.IOException e) {
                throw new IOException(e.getMessage(), e);
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            throw new NotSupportedException("Stream does not support reading.");
        }

        @Override
        public long seek(long offset, int origin) {
            throw new NotSupportedException("Stream does not support seeking.");
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException("Stream does not support seeking.");
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            validateBufferArguments(buffer, offset, count);
            try {
                open().write(buffer, offset, count);
                // Advanced only after the underlying write returns without error.
                position += count;
            } catch (java.io.IOException e) {
                throw new IOException(e.getMessage(), e);
            }
        }

        @Override
        protected void dispose(boolean disposing) {
            // Same close pattern as the input adapter: a repeat dispose does nothing, and the
            // field is cleared even when close fails.
            if (output != null) {
                try {
                    output.close();
                } catch (java.io.IOException e) {
                    throw new IOException(e.getMessage(), e);
                } finally {
                    output = null;
                }
            }
        }
    }

    /** Checks the buffer arguments of read and write. */
    protected static void validateBufferArguments(byte[] buffer, int offset, int count) {
        // The bounds test is written as buffer.length - offset < count, a form that cannot
        // overflow int once offset is non-negative. For example, length 10, offset 8 and count 3
        // fail the test.
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        if (offset < 0 || count < 0) {
            throw new ArgumentOutOfRangeException(offset < 0 ? "offset" : "count", "Non-negative number required.");
        }
        if (buffer.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
    }

    /**
     * Reports every capability. Reads, seeks, length and position all give 0, and writes are
     * discarded after their arguments are checked.
     */
    private static final class NullStream extends Stream {
        @Override
        public boolean canRead() {
            return true;
        }

        @Override
        public boolean canSeek() {
            return true;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long getLength() {
            return 0;
        }

        @Override
        public long getPosition() {
            return 0;
        }

        @Override
        public void setPosition(long value) {
            // every position of an empty stream is its end
        }

        @Override
        public void flush() {
            // nothing is buffered
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            validateBufferArguments(buffer, offset, count);
            return 0;
        }

        @Override
        public long seek(long offset, int origin) {
            return 0;
        }

        @Override
        public void setLength(long value) {
            // the length stays 0
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            validateBufferArguments(buffer, offset, count);
        }
    }
}
