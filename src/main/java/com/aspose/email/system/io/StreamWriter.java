/*
 * Collects written text in a StringBuilder and encodes it only in writePending. That happens when
 * autoFlush is on, when pending reaches 4096 chars, or on flush and dispose. The first
 * writePending writes the encoding's preamble once, so the mark precedes any text. A threshold
 * write may hold back a trailing high surrogate; flush turns autoFlush on around writePending so
 * everything goes out, then flushes the stream.
 */
package com.aspose.email.system.io;

import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.nio.charset.StandardCharsets;

/**
 * Writes text to a stream in an encoding (UTF-8 without a byte-order mark by default; a given
 * encoding's byte-order mark is written first). Text is buffered until flush, close or the
 * buffer fills.
 */
public class StreamWriter extends TextWriter {
    private Stream stream;
    private final StringEncoder encoding;
    /**
     * Text not yet encoded; only writePending removes from it.
     */
    private final StringBuilder pending = new StringBuilder();
    private boolean autoFlush;
    /**
     * Set on the first writePending, whether or not a preamble was actually written.
     */
    private boolean preambleDone;
    private static final int BUFFER_CHARS = 4096;

    public StreamWriter(Stream stream) {
        this(stream, null);
    }

    public StreamWriter(Stream stream, StringEncoder encoding) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (!stream.canWrite()) {
            throw new ArgumentException("Stream was not writable.");
        }
        this.stream = stream;
        this.encoding = encoding;
    }

    public Stream getBaseStream() {
        return stream;
    }

    public StringEncoder getEncoding() {
        return encoding;
    }

    public boolean getAutoFlush() {
        return autoFlush;
    }

    public void setAutoFlush(boolean value) {
        autoFlush = value;
        // Turning autoFlush on pushes out any text already buffered.
        if (value) {
            flush();
        }
    }

    private void checkOpen() {
        if (stream == null) {
            throw new ObjectDisposedException("Cannot write to a closed TextWriter.");
        }
    }

    @Override
    public void write(String text) {
        checkOpen();
        if (text != null) {
            pending.append(text);
        }
        afterWrite();
    }

    @Override
    public void write(char c) {
        checkOpen();
        pending.append(c);
        afterWrite();
    }

    @Override
    public void write(char[] buffer, int index, int count) {
        checkOpen();
        // StringBuilder.append(char[], int, int) throws for a null buffer or a range outside it.
        pending.append(buffer, index, count);
        afterWrite();
    }

    @Override
    public void writeLine(String text) {
        checkOpen();
        if (text != null) {
            pending.append(text);
        }
        pending.append(getNewLine());
        afterWrite();
    }

    private void afterWrite() {
        if (autoFlush) {
            flush();
        } else if (pending.length() >= BUFFER_CHARS) {
            writePending();
        }
    }

    /** The encoding's byte-order mark goes first, unless the stream is already past its start. */
    private void writePreamble() {
        preambleDone = true;
        // A null encoding means UTF-8 with no mark. A seekable stream must be at position 0, so
        // appending to existing content adds no mark.
        if (encoding != null && (!stream.canSeek() || stream.getPosition() == 0)) {
            byte[] preamble = encoding.getPreamble();
            if (preamble.length > 0) {
                stream.write(preamble, 0, preamble.length);
            }
        }
    }

    private void writePending() {
        // Runs before the empty check, so flushing a writer that has had nothing written still
        // writes the preamble.
        if (!preambleDone) {
            writePreamble();
        }
        if (pending.length() == 0) {
            return;
        }
        int end = pending.length();
        // keep a high surrogate for the next write so the pair is encoded together
        if (Character.isHighSurrogate(pending.charAt(end - 1)) && !autoFlush) {
            // Example: 4096 pending chars ending in a high surrogate write 4095 and keep 1 for the
            // next call.
            end--;
        }
        String text = pending.substring(0, end);
        pending.delete(0, end);
        byte[] data = encoding == null ? text.getBytes(StandardCharsets.UTF_8) : encoding.getBytes(text);
        stream.write(data, 0, data.length);
    }

    @Override
    public void flush() {
        checkOpen();
        boolean saved = autoFlush;
        // Forcing autoFlush makes writePending write everything, including a trailing surrogate.
        // The finally block restores the caller's setting even if encoding or writing throws.
        autoFlush = true;
        try {
            writePending();
        } finally {
            autoFlush = saved;
        }
        stream.flush();
    }

    @Override
    public void close() {
        dispose();
    }

    @Override
    public void dispose() {
        if (stream != null) {
            // Flush runs while the stream is still set, since it calls checkOpen. If it throws,
            // the stream stays open and set.
            flush();
            Stream s = stream;
            stream = null;
            s.close();
        }
    }
}
