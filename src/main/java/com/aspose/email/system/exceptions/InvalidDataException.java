package com.aspose.email.system.exceptions;

/**
 * A data stream is in an invalid format.
 */
public class InvalidDataException extends Exception {
    /**
     * Unchecked like the rest of this package, so callers need not declare it.
     */
    public InvalidDataException() {
        super();
    }

    public InvalidDataException(String message) {
        super(message);
    }

    public InvalidDataException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
