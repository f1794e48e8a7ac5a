/*
 * Exception for TIFF writing failures; its constructors pass nothing, a message, or a message and
 * cause to the base class.
 */
package com.aspose.email.internal.writeerrors;

/**
 * A failure while writing TIFF data.
 */
public class TiffWriteException extends com.aspose.email.system.exceptions.Exception {
    public TiffWriteException() {
        super();
    }

    public TiffWriteException(String message) {
        super(message);
    }

    public TiffWriteException(String message, Throwable cause) {
        super(message, cause);
    }
}
