/*
 * Exception type under AsposeException that can be caught on its own; each constructor only
 * forwards its arguments to the base.
 */
package com.aspose.email;

public class AsposeInvalidOperationException extends AsposeException {
    private static final long serialVersionUID = 1L;

    public AsposeInvalidOperationException() {
    }

    public AsposeInvalidOperationException(String message) {
        super(message);
    }

    /**
     * Formats the message through AsposeException.formatMessage, filling {n} from args.
     */
    public AsposeInvalidOperationException(String format, Object... args) {
        super(format, args);
    }

    public AsposeInvalidOperationException(String message, Throwable cause) {
        super(message, cause);
    }

    public AsposeInvalidOperationException(Throwable cause) {
        super(cause);
    }
}
