/*
 * Unchecked exception for an operation that is not supported, built from an optional message and
 * inner cause.
 */
package com.aspose.email.system.exceptions;

/**
 * The operation is not supported.
 */
public class NotSupportedException extends Exception {
    public NotSupportedException() {
        super();
    }

    public NotSupportedException(String message) {
        super(message);
    }

    public NotSupportedException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
