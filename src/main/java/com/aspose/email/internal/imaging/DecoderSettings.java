package com.aspose.email.internal.imaging;

/**
 * How a decoder treats damaged data: error mode 0 throws, 1 goes on with the next strip and 2
 * with the next row; the limit caps how many errors are passed over.
 */
public class DecoderSettings {
    private int errorMode;
    private int errorLimit;

    /**
     * The defaults are error mode 0 and limit 0, so errors throw.
     */
    public DecoderSettings() {
    }

    public DecoderSettings(int errorMode, int errorLimit) {
        this.errorMode = errorMode;
        this.errorLimit = errorLimit;
    }

    public int getErrorMode() {
        return errorMode;
    }

    public void setErrorMode(int value) {
        errorMode = value;
    }

    public int getErrorLimit() {
        return errorLimit;
    }

    public void setErrorLimit(int value) {
        errorLimit = value;
    }
}
