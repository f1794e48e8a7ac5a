package com.aspose.email.system.exceptions;

/**
 * A value does not have the expected format.
 */
public class FormatException extends Exception {
    /**
     * Unchecked like the rest of this package, so callers need not declare it.
     */
    public FormatException() {
        super();
    }

    public FormatException(String message) {
        super(message);
    }

    public FormatException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
