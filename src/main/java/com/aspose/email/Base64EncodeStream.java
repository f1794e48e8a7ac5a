package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

/**
 * Writes base64 (RFC 2045) of the bytes written to it to an inner stream, breaking lines
 * at the given length. Closing it writes the last group with padding and closes the inner
 * stream. Without an inner stream it decodes base64 in place.
 */
class Base64EncodeStream extends EncodeStreamBase {
    /**
     * 76 characters per line, as MIME base64 allows.
     */
    private static final int DEFAULT_LINE_LENGTH = 76;
    /**
     * Lines are broken with CR LF.
     */
    private static final byte[] CRLF = {13, 10};

    private final int maxLineLength;
    private final byte[] group = new byte[3];
    private int groupCount;
    private int lineLength;
    private boolean finished;

    /** A decoder only. */
    Base64EncodeStream() {
        // With no inner stream, write throws, finish does nothing, and only decode is usable.
        super(null);
        this.maxLineLength = DEFAULT_LINE_LENGTH;
    }

    Base64EncodeStream(Stream inner) {
        this(inner, DEFAULT_LINE_LENGTH);
    }

    /** @param maxLineLength characters per line; 0 or less writes one line */
    Base64EncodeStream(Stream inner, int maxLineLength) {
        super(inner);
        if (inner == null) {
            throw new AsposeArgumentNullException("inner");
        }
        // whole groups per line
        this.maxLineLength = maxLineLength <= 0 ? 0 : Math.max(4, maxLineLength - maxLineLength % 4);
    }

    /** Base64 of the text in the encoding, without line breaks. */
    static String encodeText(String text, StringEncoder encoding, int maxLength) {
        // A null encoding means UTF-8.
        byte[] bytes = encoding != null ? encoding.getBytes(text)
                : text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }

    /** Decodes the base64 text in the range in place; returns the count of decoded bytes. */
    int decode(byte[] buffer, int offset, int count) {
        int out = offset;
        int bits = 0;
        int groupLength = 0;
        for (int i = offset; i < offset + count; i++) {
            int b = buffer[i] & 0xff;
            // The first '=' ends the input; the padding and anything after it are ignored.
            if (b == '=') {
                break;
            }
            int value = BaseDecoder.base64Tables.decodeTable[b] & 0xff;
            if (value >= 64) {
                continue; // line breaks and other characters outside the alphabet
            }
            // Four 6-bit values make 24 bits, written as three bytes. For example, "TWFu" gives
            // 0x4D 0x61 0x6E.
            bits = (bits << 6) | value;
            groupLength++;
            if (groupLength == 4) {
                buffer[out++] = (byte) (bits >> 16);
                buffer[out++] = (byte) (bits >> 8);
                buffer[out++] = (byte) bits;
                bits = 0;
                groupLength = 0;
            }
        }
        // A tail of 2 characters (12 bits) gives one byte and 3 characters (18 bits) give two. A
        // single leftover character gives nothing.
        if (groupLength == 2) {
            buffer[out++] = (byte) (bits >> 4);
        } else if (groupLength == 3) {
            buffer[out++] = (byte) (bits >> 10);
            buffer[out++] = (byte) (bits >> 2);
        }
        // Output overwrites the input but never passes the read position, since 4 characters give
        // at most 3 bytes.
        return out - offset;
    }

    private void emit(byte[] chars, int count) {
        // The break goes before a group that would pass the limit, so groups are never split
        // across lines.
        if (maxLineLength > 0 && lineLength + count > maxLineLength) {
            inner.write(CRLF, 0, 2);
            lineLength = 0;
        }
        inner.write(chars, 0, count);
        lineLength += count;
    }

    private void encodeGroup(int count) {
        byte[] table = BaseDecoder.base64Tables.toBase64Table;
        // Missing bytes count as zero; for example, the single byte 0x4D gives "TQ==".
        int bits = ((group[0] & 0xff) << 16) | ((count > 1 ? group[1] & 0xff : 0) << 8) | (count > 2 ? group[2] & 0xff : 0);
        byte[] chars = new byte[4];
        chars[0] = table[(bits >> 18) & 63];
        chars[1] = table[(bits >> 12) & 63];
        chars[2] = count > 1 ? table[(bits >> 6) & 63] : (byte) '=';
        chars[3] = count > 2 ? table[bits & 63] : (byte) '=';
        emit(chars, 4);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (inner == null) {
            throw new AsposeNotSupportedException("write");
        }
        if (finished) {
            throw new ObjectDisposedException(getClass().getName());
        }
        for (int i = 0; i < count; i++) {
            // Bytes gather in group across calls, and up to two may stay there until finish.
            group[groupCount++] = buffer[offset + i];
            if (groupCount == 3) {
                encodeGroup(3);
                groupCount = 0;
            }
        }
        written += count;
    }

    /** Writes the last group with padding; later writes are refused. */
    void finish() {
        // A second call does nothing.
        if (finished || inner == null) {
            return;
        }
        if (groupCount > 0) {
            // A tail of 1 or 2 bytes is written with two or one '='.
            encodeGroup(groupCount);
            groupCount = 0;
        }
        finished = true;
        // finish flushes the inner stream without closing it.
        inner.flush();
    }

    @Override
    public boolean canWrite() {
        return inner != null && !finished;
    }
}
