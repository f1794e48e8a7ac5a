package com.aspose.email.internal.text;

/**
 * Policy for chars an encoding cannot encode.
 */
public abstract class EncoderFallback {
    /**
     * StringEncoder calls this once per unencodable char or surrogate pair, and each call gets a
     * new buffer.
     */
    public abstract EncoderFallbackBuffer createFallbackBuffer();

    /** Longest replacement the fallback can produce. */
    public abstract int getMaxCharCount();
}
