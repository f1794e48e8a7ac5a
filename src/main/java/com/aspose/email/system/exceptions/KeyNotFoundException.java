package com.aspose.email.system.exceptions;

/**
 * A key was not found in a collection.
 */
public class KeyNotFoundException extends Exception {
    /**
     * Unchecked like the rest of this package, so callers need not declare it.
     */
    public KeyNotFoundException() {
        super();
    }

    public KeyNotFoundException(String message) {
        super(message);
    }

    public KeyNotFoundException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
