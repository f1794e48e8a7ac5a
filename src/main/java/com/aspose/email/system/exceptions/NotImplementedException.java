/*
 * Unchecked exception for an operation that has no implementation, built from an optional message
 * and inner cause.
 */
package com.aspose.email.system.exceptions;

/**
 * The operation has no implementation.
 */
public class NotImplementedException extends Exception {
    public NotImplementedException() {
        super();
    }

    public NotImplementedException(String message) {
        super(message);
    }

    public NotImplementedException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
