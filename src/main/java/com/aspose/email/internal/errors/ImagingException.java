/*
 * Forwards an optional message and cause to the library's base exception; it holds no state, so
 * callers recognize it only by type.
 */
package com.aspose.email.internal.errors;

/**
 * A failure in raster image processing.
 */
public class ImagingException extends com.aspose.email.system.exceptions.Exception {
    public ImagingException() {
        super();
    }

    public ImagingException(String message) {
        super(message);
    }

    public ImagingException(String message, Throwable cause) {
        super(message, cause);
    }
}
