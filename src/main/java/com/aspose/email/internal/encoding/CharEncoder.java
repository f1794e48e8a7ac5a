package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncoderFallbackBuffer;

/**
 * The engine of a code page encoder. Subclasses write single chars, surrogate pairs and lone
 * surrogates; this class walks the input, pairs surrogates (also across calls of encode) and
 * sends unmappable chars through the fallback.
 */
public abstract class CharEncoder {
    protected final EncoderFallback fallback;
    /**
     * Holds a high surrogate that ended an encode call without flush; 0 means none is held.
     */
    private char pendingHighSurrogate;

    protected CharEncoder(EncoderFallback fallback) {
        this.fallback = fallback;
    }

    protected abstract int getMaxByteCount(int charCount);

    protected abstract void encodeSurrogatePair(EncodeBuffer dst, char highSurrogate, char lowSurrogate);

    protected abstract void encodeChar(EncodeBuffer dst, char ch);

    /** Writes a surrogate that has no partner. */
    protected abstract void encodeCodePoint(EncodeBuffer dst, int codepoint);

    /** Writes the fallback's replacement for a char the code page cannot map. */
    protected void fallbackChar(EncodeBuffer dst, char ch, int index) {
        // Without a fallback, an unmappable char writes nothing.
        if (fallback == null) {
            return;
        }
        // A new buffer for each char keeps one char's replacement from leaking into the next.
        EncoderFallbackBuffer buffer = fallback.createFallbackBuffer();
        if (buffer.fallback(ch, index)) {
            char replacement;
            // A NUL ends the replacement, so anything after a NUL in it is not written.
            while ((replacement = buffer.getNextChar()) != '\0') {
                if (replacement == ch) {
                    // a replacement the code page cannot map either would never end
                    break;
                }
                encodeChar(dst, replacement);
            }
        }
    }

    private void run(char[] chars, int start, int count, EncodeBuffer dst, boolean flush) {
        if (chars == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("chars");
        }
        // The ranges are checked before any output, so a rejected call writes nothing and keeps
        // the held surrogate.
        if (start < 0 || count < 0 || start + count > chars.length) {
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("count");
        }
        int end = start + count;
        int i = start;
        // A held high surrogate pairs with a low surrogate that starts this call. Otherwise it is
        // written alone, even when count is 0.
        if (pendingHighSurrogate != 0) {
            char high = pendingHighSurrogate;
            pendingHighSurrogate = 0;
            if (i < end && Character.isLowSurrogate(chars[i])) {
                encodeSurrogatePair(dst, high, chars[i]);
                i++;
            } else {
                encodeCodePoint(dst, high);
            }
        }
        for (; i < end; i++) {
            char c = chars[i];
            if (Character.isHighSurrogate(c)) {
                if (i + 1 < end && Character.isLowSurrogate(chars[i + 1])) {
                    encodeSurrogatePair(dst, c, chars[i + 1]);
                    i++;
                } else if (i + 1 == end && !flush) {
                    // A high surrogate as the last char, without flush, writes nothing now and
                    // waits for the next call.
                    pendingHighSurrogate = c;
                } else {
                    encodeCodePoint(dst, c);
                }
            } else if (Character.isLowSurrogate(c)) {
                // A low surrogate without a high one before it is written alone.
                encodeCodePoint(dst, c);
            } else {
                encodeChar(dst, c);
            }
        }
    }

    public int getByteCount(char[] chars, int index, int count) {
        EncodeBuffer counter = new EncodeBuffer();
        // Counting must not change what is held. The state is restored afterwards, and flush makes
        // a trailing high surrogate count as a lone one.
        char saved = pendingHighSurrogate;
        run(chars, index, count, counter, true);
        pendingHighSurrogate = saved;
        return counter.position;
    }

    /**
     * Always flushes, so a trailing high surrogate is written alone rather than held.
     */
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (bytes == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("bytes");
        }
        EncodeBuffer dst = new EncodeBuffer(bytes, byteIndex);
        run(chars, charIndex, charCount, dst, true);
        return dst.position;
    }

    /** Encodes across calls: a high surrogate at the end waits for the next call unless flush. */
    public int encode(char[] chars, int start, int count, byte[] dest, int offset, boolean flush) {
        EncodeBuffer dst = new EncodeBuffer(dest, offset);
        run(chars, start, count, dst, flush);
        return dst.position;
    }
}
