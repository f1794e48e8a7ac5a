/*
 * Exception type derived from AsposeException whose constructors do nothing beyond forwarding the
 * message, format or cause.
 */
package com.aspose.email;

public class AsposeNotSupportedException extends AsposeException {
    private static final long serialVersionUID = 1L;

    public AsposeNotSupportedException() {
    }

    public AsposeNotSupportedException(String message) {
        super(message);
    }

    /**
     * The format has its {n} placeholders filled from args by formatMessage.
     */
    public AsposeNotSupportedException(String format, Object... args) {
        super(format, args);
    }

    public AsposeNotSupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public AsposeNotSupportedException(Throwable cause) {
        super(cause);
    }
}
