/*
 * Checked exception reporting an aborted thread; the three constructors forward nothing, a
 * message, or a message and cause to Exception.
 */
package com.aspose.email.system.exceptions;

/**
 * A thread was aborted.
 */
public class ThreadAbortException extends Exception {
    public ThreadAbortException() {
        super();
    }

    public ThreadAbortException(String message) {
        super(message);
    }

    public ThreadAbortException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
