package com.aspose.email.system.exceptions;

/**
 * A call is not valid for the current state of the object.
 */
public class InvalidOperationException extends Exception {
    /**
     * Unchecked; ObjectDisposedException and WebException derive from this type.
     */
    public InvalidOperationException() {
        super();
    }

    public InvalidOperationException(String message) {
        super(message);
    }

    public InvalidOperationException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
