/*
 * Describes how undecodable bytes are handled: substitute a replacement string, or raise an error.
 * The two static instances are shared by every caller. Subclasses can supply other pairs through
 * the protected constructor.
 */
package com.aspose.email.internal.text;

/**
 * Policy for byte sequences an encoding cannot decode: a replacement string, or an exception.
 */
public class DecoderFallback {
    private static final DecoderFallback REPLACEMENT = new DecoderFallback("?", false);
    /**
     * The exception fallback carries an empty replacement, so its getMaxCharCount is 0.
     */
    private static final DecoderFallback EXCEPTION = new DecoderFallback("", true);

    private final String replacement;
    private final boolean exception;

    protected DecoderFallback(String replacement, boolean exception) {
        this.replacement = replacement;
        this.exception = exception;
    }

    public static DecoderFallback getReplacementFallback() {
        return REPLACEMENT;
    }

    public static DecoderFallback getExceptionFallback() {
        return EXCEPTION;
    }

    public String getReplacement() {
        return replacement;
    }

    public boolean isExceptionFallback() {
        return exception;
    }

    /**
     * This is the replacement's length, which is 1 for the "?" fallback.
     */
    public int getMaxCharCount() {
        return replacement.length();
    }
}
