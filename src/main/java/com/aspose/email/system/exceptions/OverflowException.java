/*
 * Checked exception for an arithmetic or conversion result out of range; each constructor forwards
 * its message and cause unchanged to Exception.
 */
package com.aspose.email.system.exceptions;

/**
 * An arithmetic or conversion operation overflowed.
 */
public class OverflowException extends Exception {
    public OverflowException() {
        super();
    }

    public OverflowException(String message) {
        super(message);
    }

    public OverflowException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
