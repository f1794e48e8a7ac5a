package com.aspose.email;

import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

/**
 * Writes quoted-printable (RFC 2045) of the bytes written to it: CR LF pairs stay hard line
 * breaks, whitespace before a line end and bytes outside printable ASCII become =XX, and
 * soft line breaks keep lines within the maximum length (none when it is -1). The output
 * goes to an inner stream or, without one, to a buffer read with {@link #getOutput()}.
 */
class QuotedPrintableEncodeStream extends EncodeStreamBase {
    private static final int DEFAULT_LINE_LENGTH = 76;
    private static final byte[] HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private final GrowableByteBuffer output;
    private final int maxLineLength;
    private byte[] lineEnd = {13, 10};
    private int lineLength;
    /**
     * A CR is held until the next byte: CR LF is a hard break and a lone CR is written as =0D.
     */
    private boolean pendingCR;
    /**
     * -1 when no whitespace is held; otherwise the space or tab held until the next byte shows
     * whether a line end follows.
     */
    private int pendingSpace = -1;
    private boolean finished;

    /** A decoder, or an encoder into the output buffer with the default line length. */
    QuotedPrintableEncodeStream() {
        this(DEFAULT_LINE_LENGTH);
    }

    /** An encoder into the output buffer. */
    QuotedPrintableEncodeStream(int maxLineLength) {
        super(null);
        this.output = new GrowableByteBuffer();
        this.maxLineLength = maxLineLength;
    }

    QuotedPrintableEncodeStream(Stream inner, int maxLineLength) {
        super(inner);
        if (inner == null) {
            throw new AsposeArgumentNullException("inner");
        }
        this.output = null;
        this.maxLineLength = maxLineLength;
    }

    /** An encoder with the default line length that writes the given line end bytes. */
    QuotedPrintableEncodeStream(Stream inner, byte[] lineEnd) {
        this(inner, DEFAULT_LINE_LENGTH);
        // A null or empty lineEnd keeps the default CR LF.
        if (lineEnd != null && lineEnd.length > 0) {
            this.lineEnd = lineEnd;
        }
    }

    /** The encoded bytes when no inner stream is used; ends the encoding. */
    GrowableByteBuffer getOutput() {
        if (output != null) {
            // Reading the output ends the encoding, so later writes throw.
            finish();
        }
        return output;
    }

    /** The output buffer as it stands, without ending the encoding. */
    GrowableByteBuffer getPendingOutput() {
        // Held whitespace or a held CR is not written, so the last bytes given can be missing.
        return output;
    }

    private void put(byte[] bytes, int count) {
        if (inner != null) {
            inner.write(bytes, 0, count);
        } else {
            output.writeBytes(bytes, 0, count);
        }
    }

    private void emit(byte[] token, int count) {
        // Breaks before a token that would leave no room for the '=' of a soft break. With 76 a
        // line holds at most 75 characters, then '='. An escape is never split, and a length of 0
        // or -1 means no breaks.
        if (maxLineLength > 0 && lineLength + count > maxLineLength - 1) {
            put(new byte[] {'='}, 1);
            put(lineEnd, lineEnd.length);
            lineLength = 0;
        }
        put(token, count);
        lineLength += count;
    }

    private void emitLiteral(int b) {
        emit(new byte[] {(byte) b}, 1);
    }

    private void emitEncoded(int b) {
        emit(new byte[] {'=', HEX[(b >> 4) & 15], HEX[b & 15]}, 3);
    }

    private void hardBreak() {
        // A hard break has no '=' and restarts the line count.
        put(lineEnd, lineEnd.length);
        lineLength = 0;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (finished) {
            throw new ObjectDisposedException(getClass().getName());
        }
        for (int i = 0; i < count; i++) {
            int c = buffer[offset + i] & 0xff;
            // A CR held from the previous byte, which may come from an earlier write call.
            if (pendingCR) {
                pendingCR = false;
                if (c == '\n') {
                    // Whitespace before a line end must be encoded, e.g. "a \r\n" becomes "a=20"
                    // and then the line end.
                    if (pendingSpace >= 0) {
                        emitEncoded(pendingSpace);
                        pendingSpace = -1;
                    }
                    hardBreak();
                    continue;
                }
                // A lone CR: held whitespace goes out literally, then =0D, and c is handled below.
                flushSpaceLiteral();
                emitEncoded('\r');
            }
            if (c == '\r') {
                pendingCR = true;
                continue;
            }
            flushSpaceLiteral();
            if (c == ' ' || c == '\t') {
                // Held back: written literally if more text follows, and as =20 or =09 if a line
                // end or the end of input follows.
                pendingSpace = c;
            } else if (c >= 33 && c <= 126 && c != '=') {
                emitLiteral(c);
            } else {
                emitEncoded(c);
            }
        }
        // written counts input bytes, not encoded output bytes.
        written += count;
    }

    private void flushSpaceLiteral() {
        if (pendingSpace >= 0) {
            emitLiteral(pendingSpace);
            pendingSpace = -1;
        }
    }

    /** Writes what is held back (a final CR or whitespace); later writes are refused. */
    void finish() {
        if (finished) {
            return;
        }
        // A final CR has no LF after it, so it is encoded; whitespace before it goes out literally
        // because the CR follows it.
        if (pendingCR) {
            flushSpaceLiteral();
            emitEncoded('\r');
            pendingCR = false;
        }
        // Trailing whitespace at the end of input is encoded, e.g. "a " ends as "a=20".
        if (pendingSpace >= 0) {
            emitEncoded(pendingSpace);
            pendingSpace = -1;
        }
        // Once set, write throws and finish does nothing.
        finished = true;
        if (inner != null) {
            inner.flush();
        }
    }

    /** Decodes quoted-printable in place (soft line breaks removed); returns the decoded count. */
    int transform(byte[] buffer, int offset, int count) {
        // Hard line breaks stay as they are; only soft breaks and escapes are removed.
        return decodeInPlace(buffer, offset, count, false);
    }

    /** Decodes the Q text of an encoded word in place ('_' is a space); returns the decoded count. */
    int decode(byte[] buffer, int offset, int count) {
        return decodeInPlace(buffer, offset, count, true);
    }

    /**
     * Each step writes at most one byte per byte read, so the output never overtakes the input and
     * decoding in place works.
     */
    private static int decodeInPlace(byte[] buffer, int offset, int count, boolean underscoreIsSpace) {
        int end = offset + count;
        int out = offset;
        int i = offset;
        while (i < end) {
            int c = buffer[i] & 0xff;
            if (c == '=') {
                // Both "=\n" and "=\r\n" are soft breaks and produce nothing.
                if (i + 1 < end && buffer[i + 1] == '\n') {
                    i += 2;
                    continue;
                }
                if (i + 2 < end && buffer[i + 1] == '\r' && buffer[i + 2] == '\n') {
                    i += 3;
                    continue;
                }
                // An escape needs two more bytes within count. An '=' too near the end, or one
                // before non-hex bytes, is copied and the following bytes are read as plain text,
                // e.g. "=G1" stays "=G1".
                if (i + 2 < end) {
                    int hi = Character.digit(buffer[i + 1], 16);
                    int lo = Character.digit(buffer[i + 2], 16);
                    if (hi >= 0 && lo >= 0) {
                        buffer[out++] = (byte) ((hi << 4) | lo);
                        i += 3;
                        continue;
                    }
                }
                buffer[out++] = (byte) c;
                i++;
            } else if (underscoreIsSpace && c == '_') {
                buffer[out++] = ' ';
                i++;
            } else {
                buffer[out++] = (byte) c;
                i++;
            }
        }
        return out - offset;
    }

    @Override
    public boolean canWrite() {
        // Becomes false once finish has run.
        return !finished;
    }
}
