package com.aspose.email.system.exceptions;

/**
 * An attempt was made to read or write outside valid memory.
 */
public class AccessViolationException extends Exception {
    /**
     * A checked exception: callers must catch or declare it.
     */
    public AccessViolationException() {
        super();
    }

    public AccessViolationException(String message) {
        super(message);
    }

    public AccessViolationException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
