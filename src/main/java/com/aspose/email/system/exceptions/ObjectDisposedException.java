package com.aspose.email.system.exceptions;

/**
 * An operation was made on an object that was disposed.
 */
public class ObjectDisposedException extends InvalidOperationException {
    /**
     * A handler that catches InvalidOperationException also catches this one.
     */
    public ObjectDisposedException() {
        super();
    }

    public ObjectDisposedException(String message) {
        super(message);
    }

    public ObjectDisposedException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
