package com.aspose.email.internal.formaterrors;

/**
 * A TIFF file whose structure is not valid.
 */
public class TiffFormatException extends com.aspose.email.system.exceptions.Exception {
    public TiffFormatException() {
        super();
    }

    public TiffFormatException(String message) {
        super(message);
    }

    /**
     * Passing the cause keeps the underlying failure and its stack trace attached when this is
     * reported.
     */
    public TiffFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
