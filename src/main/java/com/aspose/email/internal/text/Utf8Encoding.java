/*
 * UTF-8 encoding whose preamble is either the three-byte byte order mark or empty, chosen by
 * emitIdentifier. Decoding either leaves malformed bytes to the base class's getString or, when
 * throwOnInvalidBytes is set, fails on them. getCharCount and getChars both decode through
 * getString, so they follow the same choice.
 */
package com.aspose.email.internal.text;

import java.nio.charset.StandardCharsets;

/**
 * UTF-8 with a choice of byte order mark and of throwing on invalid bytes (System.Text.UTF8Encoding).
 */
public class Utf8Encoding extends StringEncoder {
    private final boolean throwOnInvalid;

    public Utf8Encoding(boolean emitIdentifier) {
        this(emitIdentifier, false);
    }

    public Utf8Encoding(boolean emitIdentifier, boolean throwOnInvalidBytes) {
        super(65001, StandardCharsets.UTF_8,
                emitIdentifier ? new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF} : new byte[0]);
        this.throwOnInvalid = throwOnInvalidBytes;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return getString(bytes, index, count).length();
    }

    @Override
    public String getString(byte[] bytes, int index, int count) {
        if (!throwOnInvalid) {
            return super.getString(bytes, index, count);
        }
        try {
            // A new CharsetDecoder reports malformed input instead of replacing it, and that error
            // is rethrown as IllegalArgumentException.
            return StandardCharsets.UTF_8.newDecoder().decode(java.nio.ByteBuffer.wrap(bytes, index, count)).toString();
        } catch (java.nio.charset.CharacterCodingException e) {
            throw new IllegalArgumentException("Unable to translate bytes to Unicode.", e);
        }
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        String s = getString(bytes, byteIndex, byteCount);
        // chars must have s.length() free slots from charIndex, otherwise getChars throws.
        s.getChars(0, s.length(), chars, charIndex);
        return s.length();
    }
}
