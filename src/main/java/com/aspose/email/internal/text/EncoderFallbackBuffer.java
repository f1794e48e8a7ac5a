package com.aspose.email.internal.text;

/**
 * Supplies replacement chars for one char that an encoding cannot encode.
 */
public abstract class EncoderFallbackBuffer {
    public abstract boolean fallback(char charUnknown, int index);

    public abstract boolean fallback(char charUnknownHigh, char charUnknownLow, int index);

    public abstract char getNextChar();

    public abstract boolean movePrevious();

    public abstract int getRemaining();

    /** Drops any replacement chars not yet read. */
    public void reset() {
        // Relies on getNextChar returning '\0' once empty; a subclass that never does makes reset
        // loop forever.
        while (getNextChar() != '\0') {
            // drain
        }
    }
}
