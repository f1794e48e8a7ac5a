package com.aspose.email.internal.errors;

/**
 * An image operation that is not valid in the current state.
 */
public class OperationException extends com.aspose.email.system.exceptions.Exception {
    public OperationException() {
        super();
    }

    public OperationException(String message) {
        super(message);
    }

    /**
     * Passing the cause keeps the underlying failure and its stack trace attached when this is
     * reported.
     */
    public OperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
