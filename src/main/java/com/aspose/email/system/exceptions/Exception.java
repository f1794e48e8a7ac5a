/*
 * Makes the library's exceptions unchecked by extending RuntimeException. Each constructor passes
 * straight to it, and the Java cause is exposed as getInnerException.
 */
package com.aspose.email.system.exceptions;

/**
 * Base of the library's exceptions; unchecked.
 */
public class Exception extends RuntimeException {
    public Exception() {
        super();
    }

    public Exception(String message) {
        super(message);
    }

    public Exception(String message, Throwable innerException) {
        super(message, innerException);
    }

    public Exception(Throwable innerException) {
        super(innerException);
    }

    public Throwable getInnerException() {
        return getCause();
    }
}
