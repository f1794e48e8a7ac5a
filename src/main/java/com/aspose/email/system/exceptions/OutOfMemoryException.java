/*
 * Checked exception signalling that an operation lacked memory; each constructor passes its
 * optional message and cause straight to Exception.
 */
package com.aspose.email.system.exceptions;

/**
 * Not enough memory for an operation.
 */
public class OutOfMemoryException extends Exception {
    public OutOfMemoryException() {
        super();
    }

    public OutOfMemoryException(String message) {
        super(message);
    }

    public OutOfMemoryException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
