package com.aspose.email.internal.errors;

/**
 * A failure while loading or converting an image.
 */
public class ImageException extends com.aspose.email.system.exceptions.Exception {
    public ImageException() {
        super();
    }

    public ImageException(String message) {
        super(message);
    }

    /**
     * Passing the cause keeps the underlying failure and its stack trace attached to this one.
     */
    public ImageException(String message, Throwable cause) {
        super(message, cause);
    }
}
