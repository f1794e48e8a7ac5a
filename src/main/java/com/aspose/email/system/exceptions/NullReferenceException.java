/*
 * Unchecked exception for use of a null reference, built from an optional message and inner cause.
 */
package com.aspose.email.system.exceptions;

/**
 * A null object reference was used.
 */
public class NullReferenceException extends Exception {
    public NullReferenceException() {
        super();
    }

    public NullReferenceException(String message) {
        super(message);
    }

    public NullReferenceException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
